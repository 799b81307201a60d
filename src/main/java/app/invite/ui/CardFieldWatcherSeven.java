/*
 * Keeps a live character counter for the venue2 field on the card detail screen. onTextChanged
 * writes venue2's length into countVenue2, and both callbacks paint countVenue2 and countVenue2_1
 * red when the labels' texts are equal and green otherwise. The only state is the shared screen
 * object, which owns all these views.
 */
package app.invite.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.B02_UserCardDetail;

public class CardFieldWatcherSeven implements TextWatcher{
    public final B02_UserCardDetail upd;

    public CardFieldWatcherSeven(B02_UserCardDetail upd){
        this.upd=upd;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void afterTextChanged(Editable s) {

        // This follows onTextChanged, so countVenue2 already holds the new length when it is
        // compared here.
        if(upd.countVenue2_1.getText().equals(upd.countVenue2.getText())){
            upd.countVenue2_1.setTextColor(Color.RED);
            upd.countVenue2.setTextColor(Color.RED);
        }else{
            upd.countVenue2_1.setTextColor(Color.GREEN);
            upd.countVenue2.setTextColor(Color.GREEN);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        try {
            // This is checked before the count is refreshed below, so it sees the previous value.
            // Failures are logged and swallowed.
            if(upd.countVenue2_1.getText().equals(upd.countVenue2.getText())){
                upd.countVenue2_1.setTextColor(Color.RED);
                upd.countVenue2.setTextColor(Color.RED);
            }else{
                upd.countVenue2_1.setTextColor(Color.GREEN);
                upd.countVenue2.setTextColor(Color.GREEN);
            }
            // The length comes from venue2 directly, not from the callback arguments. For example,
            // "Hall" yields "4".
            int textLength = upd.venue2.getText().length();
            upd.countVenue2.setText(String.valueOf(textLength));
        } catch (Exception e) {
            Log.d("Exception",e.getMessage());
        }
    }
}
