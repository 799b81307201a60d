/*
 * Handles the bottom navigation bar on the A03_Mycard screen: the home item opens
 * B01_CreateEngCard, the dashboard item is accepted with no action, and any other item is refused.
 */
package app.invite.ui;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import video.designerme.engagementinvite.A03_Mycard;
import video.designerme.engagementinvite.B01_CreateEngCard;
import video.designerme.engagementinvite.R;

public class MycardNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final A03_Mycard mycardActivity;

    public MycardNavListener(A03_Mycard mycardActivity) {
        this.mycardActivity = mycardActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                // A03_Mycard is not finished, so Back from the create screen returns here.
                Intent intent = new Intent(mycardActivity, B01_CreateEngCard.class);
                mycardActivity.startActivity(intent);
                // Returning true lets the bar show the item as selected.
                return true;
            case R.id.navigation_dashboard:
                return true;

        }
        // False leaves the bar's current selection unchanged for any other item id.
        return false;
    }
}
