/*
 * Shares a video file through an ACTION_SEND chooser. The static shareVideo works for any context
 * and file, and ShareButtonClickListener calls it too. onClick passes it the file at this
 * listener's position in the adapter's list.
 */
package app.invite.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.File;

/**
 * Offers the video at the bound position through the system chooser.
 */
public class ShareVideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public ShareVideoClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static void shareVideo(Context context, File video) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, StorageSetupActivity.shareableUri(context, video));
        context.startActivity(Intent.createChooser(share, "Send"));
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is made, so the adapter's list must still hold
        // that index when the click comes.
        shareVideo(adapter.context, adapter.files.get(position));
    }
}
