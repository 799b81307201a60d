/*
 * Click handler that calls saveCard and then shareCard on the card screen for each tap, so sharing
 * always comes after saving.
 */
package app.invite.ui;

import android.view.View;

import video.designerme.engagementinvite.B03_MakeUserCard;

public class CardSaveAndNextClickListener implements View.OnClickListener {
    public final B03_MakeUserCard upc;

    public CardSaveAndNextClickListener(B03_MakeUserCard upc){
        this.upc=upc;
    }

    @Override
    public void onClick(View view) {
        upc.saveCard();
        upc.shareCard();
    }
}
