package app.invite.ui;

import video.designerme.engagementinvite.C03_MakeUserVideo;

public class ClearMakingFlagRunnable implements Runnable {

    public final C03_MakeUserVideo activity;

    public ClearMakingFlagRunnable(C03_MakeUserVideo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears makingFlag, a separate field from the isMaking flag that VideoMakerCallback sets.
        activity.makingFlag = false;
    }
}
