/*
 * Fills a RecyclerView with one row per video File, showing a thumbnail taken from the video and
 * the file's name. onBindViewHolder builds the thumbnail, then attaches share, delete and play
 * listeners, each of which receives this adapter and the row position. The files list passed in is
 * the same one getItemCount reads, so changes other code makes to that list show up in the item
 * count.
 */
package app.invite.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import video.designerme.engagementinvite.R;

public class VideoAdapter extends RecyclerView.Adapter {
        public ArrayList<File> files;
        public Context context;
        public RecyclerView recyclerView;
        public View emptyView;

        public VideoAdapter(ArrayList<File> files, Context context, View emptyView, RecyclerView recyclerView) {
            this.files = files;
            this.context = context;
            this.emptyView = emptyView;
            this.recyclerView = recyclerView;
        }

        /**
         * Holds the views of one b02_myvideolist row, looked up once per inflated row rather than
         * on every bind.
         */
        public static class VideoHolder extends RecyclerView.ViewHolder {
            public GifImageView thumbnail;
            public Button shareButton, deleteButton;
            public TextView nameText;

            public VideoHolder(View v) {
                super(v);
                this.thumbnail = (GifImageView) v.findViewById(R.id.imageView);
                this.nameText = (TextView) v.findViewById(R.id.textViewPrice);
                this.deleteButton = (Button) v.findViewById(R.id.txtdelete);
                this.shareButton = (Button)v.findViewById(R.id.txtshare);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.b02_myvideolist,parent,false);
            return new VideoHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,int position) {
            VideoHolder holder = (VideoHolder) viewHolder;
            try {
                // createVideoThumbnail returns null when no frame can be read;
                // bmThumbnail.getWidth then throws, the catch logs it, and the row keeps whatever
                // image it showed before.
                Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(files.get(position).getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                Matrix m = new Matrix();
                // An identity Matrix keeps the geometry unchanged, so a 1280 by 720 frame comes
                // out 1280 by 720.
                Bitmap adjustedBitmap = Bitmap.createBitmap(bmThumbnail, 0, 0, bmThumbnail.getWidth(), bmThumbnail.getHeight(), m, true);
                holder.thumbnail.setImageBitmap(adjustedBitmap);
            }
            catch (Exception e) {
                Log.d("Exception Video", e.getMessage());
            }
            try {
                holder.nameText.setText(files.get(position).getName());
                // Each listener gets the position as it is at this bind; a row that later moves
                // without a rebind still passes its old index.
                holder.shareButton.setOnClickListener(new ShareVideoClickListener(this, position));
                holder.deleteButton.setOnClickListener(new VideoDeleteClickListener(this, position));
                holder.thumbnail.setOnClickListener(new VideoPlayListener(this, position));
            }
            catch (Exception e) {
                // Only the top stack frame is logged, which names the method where the exception
                // was thrown, not necessarily this one.
                StackTraceElement[] stackTraceElements = e.getStackTrace();
                System.out.println(stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
                Log.d("cmd", stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
            }
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
