package app.invite.ui;

import android.content.Intent;
import android.view.View;

/**
 * Offers the saved card at the bound position through the system chooser, as B03_MakeUserCard
 * shares a new one.
 */
public class ShareClickListener implements View.OnClickListener {
    public final FileCardAdapter adapter;
    public final int position;

    public ShareClickListener(FileCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, StorageSetupActivity.shareableUri(adapter.context, adapter.files.get(position)));
        adapter.context.startActivity(Intent.createChooser(share, "Send"));
    }
}
