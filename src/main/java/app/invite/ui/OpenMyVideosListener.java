package app.invite.ui;

import android.content.Intent;
import android.view.View;

import video.designerme.engagementinvite.C02_MyVideos;
import video.designerme.engagementinvite.C03_MakeUserVideo;

public class OpenMyVideosListener implements View.OnClickListener{

    public final C03_MakeUserVideo makeVideoActivity;
    public OpenMyVideosListener(C03_MakeUserVideo activity) {
        this.makeVideoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(makeVideoActivity, C02_MyVideos.class);
        // Clearing the task leaves My Videos as its only screen, so Back does not return to video
        // making.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        makeVideoActivity.startActivity(intent);
    }
}
