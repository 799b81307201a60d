/*
 * Runs when the user confirms a delete. It removes the file from storage and, on success, from the
 * adapter's list, then rebuilds the list view and shows the empty view when nothing is left.
 */
package app.invite.ui;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public class FileDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FileDeleteClickListener clickListener;

    public FileDeleteConfirmListener(FileDeleteClickListener clickListener) {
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
        // Also reached when delete returns false but the file is already gone; that case counts as
        // deleted and its entry is removed.
        Toast.makeText(clickListener.adapter.context, "File Deleted.",Toast.LENGTH_LONG).show();
        clickListener.adapter.files.remove(clickListener.position);
        clickListener.adapter.notifyItemRemoved(clickListener.position);
        // Detaching and attaching a new adapter over the same list rebinds every row, so the
        // listeners get positions that match the shortened list.
        clickListener.adapter.recyclerView.setAdapter(null);

        FileCardAdapter adapter = clickListener.adapter;
        RecyclerView recyclerView = clickListener.adapter.recyclerView;
        recyclerView.setAdapter(new FileCardAdapter(adapter.files, adapter.context, adapter.emptyView, recyclerView));
        dialog.cancel();

        if (clickListener.adapter.files.size() == 0) {
            clickListener.adapter.emptyView.setVisibility(View.VISIBLE);
            clickListener.adapter.recyclerView.setVisibility(View.GONE);
        }
    }
}
