package app.invite.ui;

import video.designerme.engagementinvite.C03_MakeUserVideo;

public class ClearMakingFlagRunnable implements Runnable {

    public final C03_MakeUserVideo activity;

    public ClearMakingFlagRunnable(C03_MakeUserVideo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the flag that C03_MakeUserVideo.onBackPressed sets at the first press.
        activity.isDialogShowing = false;
    }
}
