/*
 * Each tap builds a fresh view intent from the callback's activity and its output file, and starts
 * it from that activity.
 */
package app.invite.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the video that C03_MakeUserVideo has just made in an outside player.
 */
public class PlayButtonClickListener implements View.OnClickListener {
    public final VideoMakerCallback callback;

    public PlayButtonClickListener(VideoMakerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(StorageSetupActivity.shareableUri(callback.makeVideoActivity, callback.makeVideoActivity.outputFile), "video/*");
        // Without this grant, the outside player may be refused read access to the URI it
        // receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        callback.makeVideoActivity.startActivity(intent);
    }
}
