/*
 * Lists files in a RecyclerView, one b02_mycardlist row per file, each with a decoded thumbnail,
 * the file name and share and delete buttons. The list, context, empty-state view and RecyclerView
 * are public fields because the delete listeners read them after a removal: they rebuild the
 * adapter and swap in the empty view once no files remain. Each bind hands this adapter and the
 * row's position to new share, delete and image-tap listeners.
 */
package app.invite.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.common.util.helpers.ErrorLogger;
import video.designerme.engagementinvite.R;

public class FileCardAdapter extends RecyclerView.Adapter {
    /**
     * Shared by reference with the delete listeners, which remove entries from it and pass it on
     * to the replacement adapter.
     */
    public ArrayList<File> files;
    public Context context;
    public View emptyView;
    public RecyclerView recyclerView;

    public FileCardAdapter(ArrayList<File> files, Context context, View mEmptyView, RecyclerView recyclerView) {
        this.files = files;
        this.context = context;
        this.emptyView = mEmptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.b02_mycardlist, parent, false);
        return new FileCardViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FileCardViewHolder cardViewHolder = (FileCardViewHolder) holder;

        // The thumbnail has its own try, so a decode failure still lets the name and buttons below
        // be set. decodeFile returns null for a file it cannot decode, which clears the image.
        try {

            Bitmap bmThumbnail = BitmapFactory.decodeFile(files.get(position).getAbsolutePath());
            cardViewHolder.thumbnail.setImageBitmap(bmThumbnail);

        } catch (Exception e) {

            Log.d("Exception Video", e.getMessage());
        }

        try {
            cardViewHolder.nameView.setText(files.get(position).getName());

            // Listeners capture the position at bind time. After a deletion the list is rebound
            // through a new adapter, so every row gets fresh positions.
            cardViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));

            cardViewHolder.deleteButton.setOnClickListener(new FileDeleteClickListener(this, position));

            cardViewHolder.thumbnail.setOnClickListener(new FileShowImageListener(this, position));

        } catch (Exception e) {

            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder errorBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
            ErrorLogger.appendLocation(stackTrace[0], errorBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], errorBuilder, " Error:- ", e, "cmd");
        }
    }

    public static class FileCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameView;
        public Button deleteButton;
        public Button shareButton;

        public FileCardViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            nameView = (TextView) itemView.findViewById(R.id.txtnamecard);
            deleteButton = (Button) itemView.findViewById(R.id.txtdelete);
            shareButton = (Button) itemView.findViewById(R.id.txtshare);
        }
    }
}
