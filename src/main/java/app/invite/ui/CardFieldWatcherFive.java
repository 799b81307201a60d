/*
 * Keeps a live character counter for the time field on the card detail screen. onTextChanged
 * writes time's length into countTime, and both callbacks paint countTime and countTime1 red when
 * the two labels show equal text and green otherwise. The watcher holds nothing but the screen
 * object that owns these views.
 */
package app.invite.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.B02_UserCardDetail;

public class CardFieldWatcherFive implements TextWatcher{
    public final B02_UserCardDetail upd;

    public CardFieldWatcherFive(B02_UserCardDetail upd){
        this.upd=upd;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void afterTextChanged(Editable s) {

        // By now onTextChanged has refreshed countTime, so this comparison uses the current
        // length.
        if(upd.countTime1.getText().equals(upd.countTime.getText())){
            upd.countTime1.setTextColor(Color.RED);
            upd.countTime.setTextColor(Color.RED);
        }else{
            upd.countTime1.setTextColor(Color.GREEN);
            upd.countTime.setTextColor(Color.GREEN);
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
            // This is compared before the count below is rewritten, so it reflects the previous
            // keystroke. Failures are logged and swallowed.
            if(upd.countTime1.getText().equals(upd.countTime.getText())){
                upd.countTime1.setTextColor(Color.RED);
                upd.countTime.setTextColor(Color.RED);
            }else{
                upd.countTime1.setTextColor(Color.GREEN);
                upd.countTime.setTextColor(Color.GREEN);
            }
            // The length comes from the time field itself, not from the text argument. For
            // example, typing "10:30" sets countTime to "5".
            int textLength = upd.time.getText().length();
            upd.countTime.setText(String.valueOf(textLength));
        } catch (Exception e) {
            Log.d("Exception",e.getMessage());
        }
    }
}
