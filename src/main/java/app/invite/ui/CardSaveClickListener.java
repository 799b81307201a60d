/*
 * Click handler whose taps call only saveCard on the card screen given to its constructor, with no
 * sharing step.
 */
package app.invite.ui;

import android.view.View;

import video.designerme.engagementinvite.B03_MakeUserCard;

public class CardSaveClickListener implements View.OnClickListener {
    public final B03_MakeUserCard upc;

    public CardSaveClickListener(B03_MakeUserCard upc){
        this.upc=upc;
    }

    @Override
    public void onClick(View view) {
        upc.saveCard();
    }
}
