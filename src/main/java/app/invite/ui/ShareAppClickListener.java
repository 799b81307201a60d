/*
 * Opens the system chooser to share a plain-text message about the app, made of the app name, a
 * short pitch and a store link.
 */
package app.invite.ui;

import android.content.Intent;
import android.view.View;

import video.designerme.engagementinvite.A01_MainActivity;

public class ShareAppClickListener implements View.OnClickListener {

    public final A01_MainActivity activity;

    public ShareAppClickListener(A01_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // EXTRA_SUBJECT is used by targets that show a subject, such as mail apps.
        i.putExtra(Intent.EXTRA_SUBJECT,"Engagement Invitation Card & Video Maker");
        String appName    =    "Engagement Invitation Card & Video Maker";
        String shareBody = "Create Free Amazing Invitation Card And Video Using This App ,";
        String appLink    =     "https://play.google.com/store/apps/details?id=com.example.invitemaker";

        // The three parts are joined with newlines, so the name, pitch and link arrive on separate
        // lines.
        i.putExtra(Intent.EXTRA_TEXT,appName+"\n"+shareBody+"\n"+appLink);
        // createChooser shows the app picker every time instead of a remembered default target.
        activity.startActivity(Intent.createChooser(i, "choose one"));
    }
}
