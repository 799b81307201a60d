/*
 * Checks and counts the button text field of a C01_CreateEngVideo as the user types, reading
 * buttonEditText, buttonLimitText and buttonCountText straight from that activity. Each edit sets
 * an error if the field holds anything but letters, digits, period, comma, question mark or space.
 * It also colours the limit and count labels red when their texts are equal and green otherwise,
 * then writes the field's length into the count label. afterTextChanged repeats the check and the
 * colouring but not the count.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class ButtonTextWatcher implements TextWatcher {

    private final C01_CreateEngVideo video;

    public ButtonTextWatcher(C01_CreateEngVideo video) {
        this.video = video;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {

            // matches needs the whole text to fit the pattern, and * allows zero characters, so an
            // empty field passes. A single disallowed character anywhere, such as "@", sets the
            // error.
            if (!video.buttonEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {


                video.buttonEditText.setError("You Can't Input Special Character");


            }


            // The count label here still shows the length from before this edit. afterTextChanged,
            // which TextWatcher calls after onTextChanged, runs the test again once the count has
            // been written.
            if (video.buttonLimitText.getText().equals(video.buttonCountText.getText())) {

                video.buttonLimitText.setTextColor(Color.RED);
                video.buttonCountText.setTextColor(Color.RED);


            } else {


                video.buttonLimitText.setTextColor(Color.GREEN);
                video.buttonCountText.setTextColor(Color.GREEN);


            }
            int integerValue = video.buttonEditText.getText().length();
            // The count is the full current length, not a running sum; for example, "Hi there"
            // writes "8".
            video.buttonCountText.setText(String.valueOf(integerValue));
        } catch (Exception e) {

            Log.d("Exception", e.getMessage());
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (!(video.buttonEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*"))) {


            video.buttonEditText.setError("You Can't Input Special Character");

        }

        if (video.buttonLimitText.getText().equals(video.buttonCountText.getText())) {

            video.buttonLimitText.setTextColor(Color.RED);
            video.buttonCountText.setTextColor(Color.RED);
        } else {

            video.buttonLimitText.setTextColor(Color.GREEN);
            video.buttonCountText.setTextColor(Color.GREEN);
        }

    }


}
