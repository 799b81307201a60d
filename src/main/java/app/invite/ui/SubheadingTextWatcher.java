/*
 * Checks the subheading field of a C01_CreateEngVideo during typing, using subheadingEditText,
 * subheadingLimitText and subheadingCountText from that activity. An error appears if the text
 * contains a character other than letters, digits, period, comma, question mark or space. The
 * limit and count labels are red when their texts are equal and green when they differ.
 * onTextChanged writes the current length into the count label, and afterTextChanged repeats the
 * check and the colouring after that write.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class SubheadingTextWatcher implements TextWatcher {

    private final C01_CreateEngVideo video;

    public SubheadingTextWatcher(C01_CreateEngVideo video) {
        this.video = video;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {

            // An empty subheading passes because the pattern allows zero characters. A hyphen or
            // an exclamation mark anywhere sets the error.
            if (!video.subheadingEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {


                video.subheadingEditText.setError("You Can't Input Special Character");


            }


            // The texts are compared, not numeric values, and the count here is from before this
            // edit.
            if (video.subheadingLimitText.getText().equals(video.subheadingCountText.getText())) {

                video.subheadingLimitText.setTextColor(Color.RED);
                video.subheadingCountText.setTextColor(Color.RED);


            } else {


                video.subheadingLimitText.setTextColor(Color.GREEN);
                video.subheadingCountText.setTextColor(Color.GREEN);


            }
            int integerValue = video.subheadingEditText.getText().length();
            // For example, "Together forever" gives a count of "16".
            video.subheadingCountText.setText(String.valueOf(integerValue));
        } catch (Exception e) {

            Log.d("Exception", e.getMessage());
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (!(video.subheadingEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*"))) {


            video.subheadingEditText.setError("You Can't Input Special Character");

        }

        // This pass sees the updated count, so it gives the final colour for the edit.
        if (video.subheadingLimitText.getText().equals(video.subheadingCountText.getText())) {

            video.subheadingLimitText.setTextColor(Color.RED);
            video.subheadingCountText.setTextColor(Color.RED);
        } else {

            video.subheadingLimitText.setTextColor(Color.GREEN);
            video.subheadingCountText.setTextColor(Color.GREEN);
        }

    }


}
