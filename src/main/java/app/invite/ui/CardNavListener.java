/*
 * Handles bottom navigation taps on the card-creation screen: the dashboard item opens A03_Mycard
 * from the held B01_CreateEngCard, the home item is accepted without any action, and any other
 * item is refused.
 */
package app.invite.ui;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import video.designerme.engagementinvite.A03_Mycard;
import video.designerme.engagementinvite.B01_CreateEngCard;
import video.designerme.engagementinvite.R;

public class CardNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final B01_CreateEngCard card;

    public CardNavListener(B01_CreateEngCard card) {
        this.card = card;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true shows the tapped item as selected, while false leaves the current
        // selection unchanged.
        if (id != R.id.navigation_dashboard) {
            if (id != R.id.navigation_home) return false;
            return true;
        } else {
            Intent intent = new Intent(card, A03_Mycard.class);
            card.startActivity(intent);
            return true;
        }
    }
}
