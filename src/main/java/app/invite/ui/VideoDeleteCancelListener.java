/*
 * Closes the delete prompt and leaves the video and the list as they are; its argument is ignored.
 */
package app.invite.ui;

import android.content.DialogInterface;

public class VideoDeleteCancelListener implements DialogInterface.OnClickListener {
    public VideoDeleteCancelListener(VideoDeleteClickListener clickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
