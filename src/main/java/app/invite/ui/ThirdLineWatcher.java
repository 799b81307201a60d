package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.C01_CreateEngVideo;

/**
 * Checks and counts the characters in thirdLineEdit on every change. Allowed are ASCII letters,
 * digits, '.', ',', '?' and space, and empty text passes. Bad input only shows an error and the
 * text is kept.
 */
public class ThirdLineWatcher implements TextWatcher {

    public final C01_CreateEngVideo activity;

    public ThirdLineWatcher(C01_CreateEngVideo activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Live Line Count


        try {

            if (!activity.thirdLineEdit.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {

                activity.thirdLineEdit.setError("You Can't Input Special Character");

            }

            // This compares against the count from before this edit, because the count is updated
            // only below. afterTextChanged repeats the check with the new count.
            if (activity.thirdLineText.getText().equals(activity.thirdLineCount.getText())) {
                // If Equal Red
                activity.thirdLineText.setTextColor(Color.RED);
                activity.thirdLineCount.setTextColor(Color.RED);
            } else {
                // If Not Equal Green
                activity.thirdLineText.setTextColor(Color.GREEN);
                activity.thirdLineCount.setTextColor(Color.GREEN);
            }

            int i = activity.thirdLineEdit.getText().length();
            activity.thirdLineCount.setText(String.valueOf(i));

        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (!activity.thirdLineEdit.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {

            activity.thirdLineEdit.setError("You Can't Input Special Character");

        }

        // By now onTextChanged has stored the new count, so these colours reflect the current
        // length.
        if (activity.thirdLineText.getText().equals(activity.thirdLineCount.getText())){

            activity.thirdLineText.setTextColor(Color.RED);

        }else {

            activity.thirdLineText.setTextColor(Color.GREEN);

        }

        if (activity.thirdLineText.getText().equals(activity.thirdLineCount.getText())){

            activity.thirdLineCount.setTextColor(Color.RED);

        }else {

            activity.thirdLineCount.setTextColor(Color.GREEN);

        }


    }
}
