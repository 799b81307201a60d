/*
 * Starts the C01_CreateEngVideo screen from A01_MainActivity when the attached view is clicked;
 * the main activity is not finished, so Back returns to it.
 */
package app.invite.ui;

import android.content.Intent;
import android.view.View;

import video.designerme.engagementinvite.A01_MainActivity;
import video.designerme.engagementinvite.C01_CreateEngVideo;

public class OpenVideoMakerClickListener implements View.OnClickListener {

    public final A01_MainActivity activity;

    public OpenVideoMakerClickListener(A01_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        // Start activity on click
        Intent i = new Intent(activity, C01_CreateEngVideo.class);
        activity.startActivity(i);
    }
}
