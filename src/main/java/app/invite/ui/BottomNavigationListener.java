/*
 * Handles taps on the create-video screen's bottom navigation bar. The home item is accepted with
 * no further action, the dashboard item opens C02_MyVideos from the held C01_CreateEngVideo, and
 * any other item is rejected.
 */
package app.invite.ui;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import video.designerme.engagementinvite.C01_CreateEngVideo;
import video.designerme.engagementinvite.C02_MyVideos;
import video.designerme.engagementinvite.R;

public class BottomNavigationListener
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    private final C01_CreateEngVideo video;

    public BottomNavigationListener(C01_CreateEngVideo video) {
        this.video = video;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                return true;

            case R.id.navigation_dashboard:

                // The activity serves as the Context for the explicit Intent and also starts it.
                Intent intent = new Intent(video, C02_MyVideos.class);
                video.startActivity(intent);
                return true;
        }
        // Returning false tells BottomNavigationView not to show the tapped item as selected.
        return false;
    }
}
