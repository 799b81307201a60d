/*
 * Carries out a confirmed video delete in order: the file first, then its list entry. The
 * RecyclerView then gets a fresh VideoAdapter over the same list, and the empty view replaces the
 * list once it is empty.
 */
package app.invite.ui;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public class VideoDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VideoDeleteClickListener clickListener;

    public VideoDeleteConfirmListener(VideoDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        File file = clickListener.adapter.files.get(clickListener.position);
        // A file that is still there after a failed delete keeps its entry.
        if (!file.delete() && file.exists()) {
            Toast.makeText(clickListener.adapter.context, "File Not Deleted.",Toast.LENGTH_LONG).show();
            return;
        }
        // Also reached when delete fails but the file no longer exists, so an entry for an already
        // missing file is dropped.
        Toast.makeText(clickListener.adapter.context, "File Deleted.",Toast.LENGTH_LONG).show();
        clickListener.adapter.files.remove(clickListener.position);
        clickListener.adapter.notifyItemRemoved(clickListener.position);
        clickListener.adapter.recyclerView.setAdapter(null);

        VideoAdapter adapter = clickListener.adapter;
        RecyclerView recyclerView = clickListener.adapter.recyclerView;
        // A new adapter rebinds every row, so each row's listeners are created again with
        // positions that match the list after removal.
        recyclerView.setAdapter(new VideoAdapter(adapter.files, adapter.context, adapter.emptyView, recyclerView));
        dialog.cancel();

        if (clickListener.adapter.files.size() == 0) {
            clickListener.adapter.emptyView.setVisibility(View.VISIBLE);
            clickListener.adapter.recyclerView.setVisibility(View.GONE);
        }
    }
}
