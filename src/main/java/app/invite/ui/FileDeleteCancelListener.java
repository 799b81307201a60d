/*
 * Dismisses the delete prompt without touching the file or the list; the constructor argument is
 * ignored.
 */
package app.invite.ui;

import android.content.DialogInterface;

public class FileDeleteCancelListener implements DialogInterface.OnClickListener {
    public FileDeleteCancelListener(FileDeleteClickListener clickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
