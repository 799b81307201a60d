/*
 * Runnable that, when run, sets isDialogShowing on its C01_CreateEngVideo back to false; it
 * changes no other state.
 */
package app.invite.ui;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class ResetFlagRunnable implements Runnable {

    public final C01_CreateEngVideo activity;

    public ResetFlagRunnable(C01_CreateEngVideo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isDialogShowing = false; // Allow the dialog to be shown again
    }
}
