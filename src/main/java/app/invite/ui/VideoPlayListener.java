package app.invite.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class VideoPlayListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public VideoPlayListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // If no app can handle the intent, startActivity throws and the catch only logs it.
            Uri videoPath = StorageSetupActivity.shareableUri(adapter.context, adapter.files.get(position));
            intent.setDataAndType(videoPath, "video/*");
            // Grants the receiving player read access to the URI from shareableUri, which a
            // content URI needs for another app to open it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            adapter.context.startActivity(intent);

        } catch (Exception e) {

            Log.d("video Click", e.getMessage());
        }
    }
}
