/*
 * Shows an OK/CANCEL prompt before deleting the video at the row position captured at bind time.
 * The OK handler receives this listener to read the adapter and that position.
 */
package app.invite.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

public class VideoDeleteClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public VideoDeleteClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("Sure to delete?");
            // The name is shown with every ".mp4" removed, e.g. "trip.mp4" as "trip". If this
            // fails, the error is only logged and no dialog opens.
            builder.setMessage("Are you sure to delete " + adapter.files.get(position).getName().replace(".mp4", ""));

            builder.setPositiveButton("OK", new VideoDeleteConfirmListener(this));
            builder.setNegativeButton("CANCEL", new VideoDeleteCancelListener(this));

            builder.show();

        } catch (Exception e) {

            Log.d("CardDelete", e.getMessage());
        }
    }
}
