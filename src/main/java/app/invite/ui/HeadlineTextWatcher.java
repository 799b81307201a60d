/*
 * Validates the headline field of a C01_CreateEngVideo on every change, reading headlineEditText,
 * headlineLimitText and headlineCountText directly from the activity. Text with a character
 * outside ASCII letters, digits, ".", ",", "?" and space gets an error. The limit and count labels
 * turn red when their texts are equal and green otherwise. onTextChanged updates the count to the
 * field's length, and afterTextChanged runs the check and the colouring again using that new
 * count.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class HeadlineTextWatcher implements TextWatcher {

    private final C01_CreateEngVideo video;

    public HeadlineTextWatcher(C01_CreateEngVideo video) {
        this.video = video;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {

            // The field is read from the activity rather than from s, but both hold the same text
            // during this callback.
            if (!video.headlineEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {


                video.headlineEditText.setError("You Can't Input Special Character");


            }


            // At this step the count label still shows the previous length. For example, with
            // limit "30" and the 30th character just typed, the count reads "29", so the labels
            // stay green.
            if (video.headlineLimitText.getText().equals(video.headlineCountText.getText())) {

                video.headlineLimitText.setTextColor(Color.RED);
                video.headlineCountText.setTextColor(Color.RED);


            } else {


                video.headlineLimitText.setTextColor(Color.GREEN);
                video.headlineCountText.setTextColor(Color.GREEN);


            }
            int integerValue = video.headlineEditText.getText().length();
            video.headlineCountText.setText(String.valueOf(integerValue));
        } catch (Exception e) {

            Log.d("Exception", e.getMessage());
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (!(video.headlineEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*"))) {


            video.headlineEditText.setError("You Can't Input Special Character");

        }

        // After the update above, the count reads "30" in the example, so the labels turn red.
        if (video.headlineLimitText.getText().equals(video.headlineCountText.getText())) {

            video.headlineLimitText.setTextColor(Color.RED);
            video.headlineCountText.setTextColor(Color.RED);
        } else {

            video.headlineLimitText.setTextColor(Color.GREEN);
            video.headlineCountText.setTextColor(Color.GREEN);
        }

    }


}
