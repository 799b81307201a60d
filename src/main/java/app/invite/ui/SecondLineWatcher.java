/*
 * Keeps the second line's live character count and warning colors in step with secondLineEdit,
 * working on views of the C01_CreateEngVideo activity. onTextChanged checks the allowed
 * characters, colors secondLineText and secondLineCount, then writes the new length into
 * secondLineCount. afterTextChanged runs next and repeats the character check and both colorings,
 * so the final colors are judged against the count that is now shown.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class SecondLineWatcher implements TextWatcher {

    public final C01_CreateEngVideo activity;

    public SecondLineWatcher(C01_CreateEngVideo activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Live Line Count


        try {

            // Only ASCII letters, digits, period, comma, question mark and space pass, and an
            // empty field matches; "Ring & Party" is flagged for the "&".
            if (!activity.secondLineEdit.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {

                activity.secondLineEdit.setError("You Can't Input Special Character");

            }

            // The count below has not been updated yet, so this compares with the length from the
            // previous change; the coloring is redone in afterTextChanged.
            if (activity.secondLineText.getText().equals(activity.secondLineCount.getText())) {
                // If Equal Red
                activity.secondLineText.setTextColor(Color.RED);
                activity.secondLineCount.setTextColor(Color.RED);
            } else {
                // If Not Equal Green
                activity.secondLineText.setTextColor(Color.GREEN);
                activity.secondLineCount.setTextColor(Color.GREEN);
            }

            // The length of the whole field is used, not the range given in the arguments; a field
            // holding "Party" shows 5.
            int i = activity.secondLineEdit.getText().length();
            activity.secondLineCount.setText(String.valueOf(i));

        } catch (Exception e) {
            // Failures are only logged, leaving the count as it was.
            Log.d("Exception", e.getMessage());
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (!activity.secondLineEdit.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {

            activity.secondLineEdit.setError("You Can't Input Special Character");

        }

        // Repeats the comparison with the count written in onTextChanged: equal turns
        // secondLineText red, otherwise green.
        if (activity.secondLineText.getText().equals(activity.secondLineCount.getText())){

            activity.secondLineText.setTextColor(Color.RED);

        }else {

            activity.secondLineText.setTextColor(Color.GREEN);

        }

        // The count view is colored by the same test separately, so both views always end in the
        // same color.
        if (activity.secondLineText.getText().equals(activity.secondLineCount.getText())){

            activity.secondLineCount.setTextColor(Color.RED);

        }else {

            activity.secondLineCount.setTextColor(Color.GREEN);

        }


    }
}
