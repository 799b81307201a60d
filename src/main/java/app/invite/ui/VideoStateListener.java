package app.invite.ui;

import ffmpeg.runner.LoadBinaryResponseHandler;
import video.designerme.engagementinvite.C01_CreateEngVideo;

/**
 * onStart marks the activity as uploading and onFinish clears that flag. onFailure leaves it
 * unchanged.
 */
public class VideoStateListener extends LoadBinaryResponseHandler {

    public final C01_CreateEngVideo activity;

    public VideoStateListener(C01_CreateEngVideo activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onFinish() {
        activity.isUploading = false;
    }

    @Override
    public void onStart() {
        activity.isUploading = true;
    }

}
