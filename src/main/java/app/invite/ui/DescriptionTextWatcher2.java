/*
 * Validates and counts the description field of a C01_CreateEngVideo screen as the user types. It
 * reads and writes the activity's descriptionInput, descriptionLabel and descriptionCounter fields
 * directly. For each edit, Android calls onTextChanged first: it flags characters outside the
 * allowed set, colours the label and counter, then writes the new length into the counter.
 * afterTextChanged runs next and repeats the check and colouring against that updated counter.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.common.util.helpers.ErrorLogger;
import video.designerme.engagementinvite.C01_CreateEngVideo;

public class DescriptionTextWatcher2 implements TextWatcher {

    public final C01_CreateEngVideo activity;
    public DescriptionTextWatcher2(C01_CreateEngVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        try
        {
            // The whole text is checked, not just the changed span. Letters, digits, period,
            // comma, question mark and space are allowed, and * accepts empty text. "Hi!" fails on
            // "!", and the error is shown while the text is kept.
            if(!activity.descriptionInput.getText().toString().matches("[a-zA-Z0-9.,? ]*"))
            {
                activity.descriptionInput.setError("You Can't Input Special Character");
            }

            if(activity.descriptionLabel.getText().equals(activity.descriptionCounter.getText())) {
                activity.descriptionLabel.setTextColor(Color.RED);
                activity.descriptionCounter.setTextColor(Color.RED);
            } else {
                activity.descriptionLabel.setTextColor(Color.GREEN);
                activity.descriptionCounter.setTextColor(Color.GREEN);
            }

            int counterLength=activity.descriptionInput.getText().length();
            activity.descriptionCounter.setText(String.valueOf(counterLength));
        }
        catch(Exception e)
        {
            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(!ErrorLogger.matchesPattern(activity.descriptionInput, "[a-zA-Z0-9.,? ]*"))
        {
            activity.descriptionInput.setError("You Can't Input Special Character");
        }

        if(activity.descriptionLabel.getText().equals(activity.descriptionCounter.getText())) {
            activity.descriptionLabel.setTextColor(Color.RED);
            activity.descriptionCounter.setTextColor(Color.RED);
        } else {
            activity.descriptionLabel.setTextColor(Color.GREEN);
            activity.descriptionCounter.setTextColor(Color.GREEN);
        }
    }
}
