package app.invite.ui;

import android.view.View;

/**
 * Offers the video that C03_MakeUserVideo has just made through the system chooser.
 */
public class ShareButtonClickListener implements View.OnClickListener {
    public final VideoMakerCallback callback;

    public ShareButtonClickListener(VideoMakerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        ShareVideoClickListener.shareVideo(callback.makeVideoActivity, callback.makeVideoActivity.outputFile);
    }
}
