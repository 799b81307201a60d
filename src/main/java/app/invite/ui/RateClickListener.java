package app.invite.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import video.designerme.engagementinvite.A01_MainActivity;

/**
 * Opens the app's store page, the link that ShareAppClickListener shares, to rate the app.
 */
public class RateClickListener implements View.OnClickListener {

    public final A01_MainActivity activity;

    public RateClickListener(A01_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.invitemaker")));
    }
}
