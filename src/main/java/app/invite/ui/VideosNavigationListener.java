/*
 * Handles bottom navigation taps on the C02_MyVideos screen by choosing, from the menu item id,
 * whether to start another screen and whether the item counts as selected.
 */
package app.invite.ui;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import video.designerme.engagementinvite.C01_CreateEngVideo;
import video.designerme.engagementinvite.C02_MyVideos;
import video.designerme.engagementinvite.R;

public class VideosNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final C02_MyVideos myVideosActivity;

    public VideosNavigationListener(C02_MyVideos activity) {
        myVideosActivity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                Intent intent = new Intent(myVideosActivity,C01_CreateEngVideo.class);
                // Starts C01_CreateEngVideo with no intent flags; this activity is not finished
                // here.
                myVideosActivity.startActivity(intent);
                return true;
            case R.id.navigation_dashboard:
                // Returning true marks the item selected without starting anything. Returning
                // false for any other id leaves the selection unchanged.
                return true;
            default:
                return false;
        }
    }
}
