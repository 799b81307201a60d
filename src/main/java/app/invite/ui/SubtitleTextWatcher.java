/*
 * Handles typing in the subtitle field of a C01_CreateEngVideo screen through the activity's
 * subtitleInput, subtitleLabel and subtitleCounter fields. Each edit is checked against the
 * allowed characters, the label and counter are coloured, and the counter is set to the new
 * length. afterTextChanged then repeats the check and colouring, by which time the counter shows
 * the new length.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.common.util.helpers.ErrorLogger;
import video.designerme.engagementinvite.C01_CreateEngVideo;

public class SubtitleTextWatcher implements TextWatcher {

    public final C01_CreateEngVideo activity;
    public SubtitleTextWatcher(C01_CreateEngVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Any exception in this block is only logged; the edit itself is not undone.
        try {
            if(!activity.subtitleInput.getText().toString().matches("[a-zA-Z0-9.,? ]*"))
            {
                // setError marks the field but keeps the text, so a disallowed character stays
                // until the user removes it.
                activity.subtitleInput.setError("You Can't Input Special Character");
            }

            if(activity.subtitleLabel.getText().equals(activity.subtitleCounter.getText())) {
                activity.subtitleLabel.setTextColor(Color.RED);
                activity.subtitleCounter.setTextColor(Color.RED);
            } else {
                activity.subtitleLabel.setTextColor(Color.GREEN);
                activity.subtitleCounter.setTextColor(Color.GREEN);
            }

            // "Sat 5pm" sets the counter to "7".
            int counterLength=activity.subtitleInput.getText().length();
            activity.subtitleCounter.setText(String.valueOf(counterLength));

        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(!ErrorLogger.matchesPattern(activity.subtitleInput, "[a-zA-Z0-9.,? ]*"))
        {
            activity.subtitleInput.setError("You Can't Input Special Character");
        }

        if(activity.subtitleLabel.getText().equals(activity.subtitleCounter.getText())) {
            activity.subtitleLabel.setTextColor(Color.RED);
            activity.subtitleCounter.setTextColor(Color.RED);
        } else {
            activity.subtitleLabel.setTextColor(Color.GREEN);
            activity.subtitleCounter.setTextColor(Color.GREEN);
        }
    }
}
