/*
 * Keeps a live character counter for the brideName field on the card detail screen. onTextChanged
 * writes brideName's length into countBride, and both callbacks color countBride and countBride1
 * red when their texts are equal and green otherwise. All state sits in the screen object passed
 * to the constructor.
 */
package app.invite.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.B02_UserCardDetail;

public class CardFieldWatcherTwo implements TextWatcher{
    public final B02_UserCardDetail upd;

    public CardFieldWatcherTwo(B02_UserCardDetail upd){
        this.upd=upd;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void afterTextChanged(Editable s) {

        // This runs after onTextChanged has updated countBride, so the current length decides the
        // color.
        if(upd.countBride1.getText().equals(upd.countBride.getText())){
            upd.countBride1.setTextColor(Color.RED);
            upd.countBride.setTextColor(Color.RED);
        }else{
            upd.countBride1.setTextColor(Color.GREEN);
            upd.countBride.setTextColor(Color.GREEN);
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
            // This check precedes the count update below, so it reflects the previous length. Any
            // exception is logged and swallowed.
            if(upd.countBride1.getText().equals(upd.countBride.getText())){
                upd.countBride1.setTextColor(Color.RED);
                upd.countBride.setTextColor(Color.RED);
            }else{
                upd.countBride1.setTextColor(Color.GREEN);
                upd.countBride.setTextColor(Color.GREEN);
            }
            // The length is read from brideName directly. For example, "Meera" gives "5", and both
            // labels turn red if countBride1 also shows "5".
            int textLength = upd.brideName.getText().length();
            upd.countBride.setText(String.valueOf(textLength));
        } catch (Exception e) {
            Log.d("Exception",e.getMessage());
        }
    }
}
