/*
 * Asks for confirmation before deleting the file at a fixed row position. It hands itself to the
 * OK and CANCEL listeners so they can reach the adapter and position.
 */
package app.invite.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

public class FileDeleteClickListener implements View.OnClickListener {
    public final FileCardAdapter adapter;
    public final int position;

    public FileDeleteClickListener(FileCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("Sure to delete?");
            // replace drops every ".mp4" in the name, so "party.mp4" is shown as "party".
            builder.setMessage("Are you sure to delete " + adapter.files.get(position).getName().replace(".mp4", ""));

            builder.setPositiveButton("OK", new FileDeleteConfirmListener(this));
            builder.setNegativeButton("CANCEL", new FileDeleteCancelListener(this));

            builder.show();

        }catch (Exception e){

            Log.d("CardDelete", e.getMessage());
        }
    }
}
