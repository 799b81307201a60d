/*
 * Click handler that forwards every tap on its view to onBackPressed of the card screen given to
 * its constructor.
 */
package app.invite.ui;

import android.view.View;

import video.designerme.engagementinvite.B03_MakeUserCard;

public class CardBackClickListener implements View.OnClickListener {
    public final B03_MakeUserCard upc;

    public CardBackClickListener(B03_MakeUserCard upc){
        this.upc=upc;
    }

    @Override
    public void onClick(View view) {
        upc.onBackPressed();
    }
}
