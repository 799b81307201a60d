/*
 * Checks and counts the footer field of a C01_CreateEngVideo while it is typed into, using
 * footerEditText, footerLimitText and footerCountText from that activity. An error is set when the
 * text has a character other than letters, digits, period, comma, question mark or space. The
 * limit and count labels are coloured red if their texts match and green otherwise. onTextChanged
 * then stores the length in the count label, and afterTextChanged repeats the check and the
 * colouring.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class FooterTextWatcher implements TextWatcher {

    private final C01_CreateEngVideo video;

    public FooterTextWatcher(C01_CreateEngVideo video) {
        this.video = video;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {

            // The whole string must match; the * lets an empty footer pass, while a newline or an
            // apostrophe sets the error.
            if (!video.footerEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {


                video.footerEditText.setError("You Can't Input Special Character");


            }


            // The count label has not yet been updated for this edit, so this colour lags by one
            // change until afterTextChanged runs.
            if (video.footerLimitText.getText().equals(video.footerCountText.getText())) {

                video.footerLimitText.setTextColor(Color.RED);
                video.footerCountText.setTextColor(Color.RED);


            } else {


                video.footerLimitText.setTextColor(Color.GREEN);
                video.footerCountText.setTextColor(Color.GREEN);


            }
            int integerValue = video.footerEditText.getText().length();
            // For example, the footer "See you there" gives a count of "13".
            video.footerCountText.setText(String.valueOf(integerValue));
        } catch (Exception e) {

            Log.d("Exception", e.getMessage());
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (!(video.footerEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*"))) {


            video.footerEditText.setError("You Can't Input Special Character");

        }

        if (video.footerLimitText.getText().equals(video.footerCountText.getText())) {

            video.footerLimitText.setTextColor(Color.RED);
            video.footerCountText.setTextColor(Color.RED);
        } else {

            video.footerLimitText.setTextColor(Color.GREEN);
            video.footerCountText.setTextColor(Color.GREEN);
        }

    }


}
