package app.invite.ui;

import c.c.a.a.h;

import video.designerme.engagementinvite.C01_CreateEngVideo;

/**
 * c marks the activity as uploading and b clears that flag. a leaves it unchanged.
 */
public class VideoStateListener extends h {

    public final C01_CreateEngVideo activity;

    public VideoStateListener(C01_CreateEngVideo activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        activity.isUploading = false;
    }

    @Override
    public void c() {
        activity.isUploading = true;
    }

}
