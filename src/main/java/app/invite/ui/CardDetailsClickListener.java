/*
 * Opens the B02_ShowPager screen for one card when its view is tapped, passing along the name,
 * number and design of the CardItem given at construction.
 */
package app.invite.ui;

import android.content.Intent;
import android.view.View;

import video.designerme.engagementinvite.B02_ShowPager;

public class CardDetailsClickListener implements View.OnClickListener {

    public final DrawableCardAdapter owner;
    public final CardItem cardData;

    public CardDetailsClickListener(DrawableCardAdapter drawableCardAdapter, CardItem card) {
        this.owner = drawableCardAdapter;
        this.cardData = card; // Card to hold the card's data
    }

    @Override
    public void onClick(View view) {
        // owner.context supplies the Context for the Intent and the start call, since a click
        // listener is not a Context itself.
        Intent i = new Intent(owner.context, B02_ShowPager.class);

        // Every value is sent as a String, the number included, so the receiving screen must read
        // all three with string getters.
        i.putExtra("card_name", String.valueOf(cardData.name));
        i.putExtra("card_no", String.valueOf(cardData.number));
        i.putExtra("card_design", String.valueOf(cardData.design));

        //Start details activity
        owner.context.startActivity(i);
    }
}
