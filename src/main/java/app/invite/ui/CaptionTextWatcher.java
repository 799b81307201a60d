/*
 * Validates the caption field of a C01_CreateEngVideo on every edit, using captionEditText,
 * captionLimitText and captionCountText held by that activity. An error shows when the text
 * contains a character other than ASCII letters, digits, ".", ",", "?" or space. The two labels
 * turn red when the limit text equals the count text and green otherwise. onTextChanged also
 * refreshes the count to the field's length, while afterTextChanged only repeats the check and the
 * colour.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class CaptionTextWatcher implements TextWatcher {

    private final C01_CreateEngVideo video;

    public CaptionTextWatcher(C01_CreateEngVideo video) {
        this.video = video;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {

            // The pattern is tested against the whole text; an empty caption matches because of
            // the *.
            if (!video.captionEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {


                video.captionEditText.setError("You Can't Input Special Character");


            }


            // The equality test sees the count written by the previous edit, because the update
            // comes below it.
            if (video.captionLimitText.getText().equals(video.captionCountText.getText())) {

                video.captionLimitText.setTextColor(Color.RED);
                video.captionCountText.setTextColor(Color.RED);


            } else {


                video.captionLimitText.setTextColor(Color.GREEN);
                video.captionCountText.setTextColor(Color.GREEN);


            }
            int integerValue = video.captionEditText.getText().length();
            // The count is always the whole field's length; for example, "Save the date" gives
            // "13".
            video.captionCountText.setText(String.valueOf(integerValue));
        } catch (Exception e) {

            Log.d("Exception", e.getMessage());
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // This runs after onTextChanged has updated the count, so the colour below reflects the
        // new length.
        if (!(video.captionEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*"))) {


            video.captionEditText.setError("You Can't Input Special Character");

        }

        if (video.captionLimitText.getText().equals(video.captionCountText.getText())) {

            video.captionLimitText.setTextColor(Color.RED);
            video.captionCountText.setTextColor(Color.RED);
        } else {

            video.captionLimitText.setTextColor(Color.GREEN);
            video.captionCountText.setTextColor(Color.GREEN);
        }

    }


}
