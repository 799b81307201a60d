/*
 * Checks the description field of a C01_CreateEngVideo while it is edited, working directly on
 * descriptionEditText, descriptionLimitText and descriptionCountText. Any character outside
 * letters, digits, period, comma, question mark and space puts an error on the field. The limit
 * and count labels go red when their texts are equal and green when they differ. onTextChanged
 * then writes the new length into the count label, and afterTextChanged re-runs the check and the
 * colouring with that updated count.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class DescriptionTextWatcher implements TextWatcher {

    private final C01_CreateEngVideo video;

    public DescriptionTextWatcher(C01_CreateEngVideo video) {
        this.video = video;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {

            // Accented letters such as "é" fail here, because the class lists only ASCII letters.
            if (!video.descriptionEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {


                video.descriptionEditText.setError("You Can't Input Special Character");


            }


            // This compares the labels' text, not numbers. At this point the count label holds the
            // length from before the edit.
            if (video.descriptionLimitText.getText().equals(video.descriptionCountText.getText())) {

                video.descriptionLimitText.setTextColor(Color.RED);
                video.descriptionCountText.setTextColor(Color.RED);


            } else {


                video.descriptionLimitText.setTextColor(Color.GREEN);
                video.descriptionCountText.setTextColor(Color.GREEN);


            }
            int integerValue = video.descriptionEditText.getText().length();
            // For example, a description of "We got engaged." (15 characters) sets the count label
            // to "15".
            video.descriptionCountText.setText(String.valueOf(integerValue));
        } catch (Exception e) {

            Log.d("Exception", e.getMessage());
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (!(video.descriptionEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*"))) {


            video.descriptionEditText.setError("You Can't Input Special Character");

        }

        // The count label was just updated, so this is the comparison that reflects the current
        // length.
        if (video.descriptionLimitText.getText().equals(video.descriptionCountText.getText())) {

            video.descriptionLimitText.setTextColor(Color.RED);
            video.descriptionCountText.setTextColor(Color.RED);
        } else {

            video.descriptionLimitText.setTextColor(Color.GREEN);
            video.descriptionCountText.setTextColor(Color.GREEN);
        }

    }


}
