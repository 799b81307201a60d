package app.invite.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class FileShowImageListener implements View.OnClickListener {
    public final FileCardAdapter adapter;
    public final int position;

    public FileShowImageListener(FileCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // If no app handles the intent, startActivity throws and the catch only logs it.
            Uri imagePath = StorageSetupActivity.shareableUri(adapter.context, adapter.files.get(position));
            intent.setDataAndType(imagePath, "image/*");
            // Grants the receiving app read access to the URI from shareableUri, which a content
            // URI needs for another app to open it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            adapter.context.startActivity(intent);

        } catch (Exception e) {

            Log.d("Image Click", e.getMessage());
        }
    }
}
