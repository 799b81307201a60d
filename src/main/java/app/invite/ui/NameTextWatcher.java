/*
 * Watches the name field of a C01_CreateEngVideo screen and writes straight into the activity's
 * nameInput, nameLabel and nameCounter. onTextChanged flags disallowed characters, sets the
 * colours, then refreshes the counter. afterTextChanged runs after it for the same edit; it checks
 * the pattern again and recolours against the counter that was just written.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.common.util.helpers.ErrorLogger;
import video.designerme.engagementinvite.C01_CreateEngVideo;

public class NameTextWatcher implements TextWatcher {
    public final C01_CreateEngVideo activity;
    public NameTextWatcher(C01_CreateEngVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        try {
            if(!activity.nameInput.getText().toString().matches("[a-zA-Z0-9.,? ]*"))
            {
                activity.nameInput.setError("You Can't Input Special Character");
            }

            // Red when the label's text equals the counter's, green otherwise. At this point the
            // counter still holds the length before this edit, because it is updated only below.
            if(activity.nameLabel.getText().equals(activity.nameCounter.getText())) {
                activity.nameLabel.setTextColor(Color.RED);
                activity.nameCounter.setTextColor(Color.RED);
            } else {
                activity.nameLabel.setTextColor(Color.GREEN);
                activity.nameCounter.setTextColor(Color.GREEN);
            }

            // Counts every character, spaces included: "Ann B" gives 5.
            int  counterLength=activity.nameInput.getText().length();
            activity.nameCounter.setText(String.valueOf(counterLength));

        } catch (Exception e) {

            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(!ErrorLogger.matchesPattern(activity.nameInput, "[a-zA-Z0-9.,? ]*"))
        {
            activity.nameInput.setError("You Can't Input Special Character");
        }

        if(activity.nameLabel.getText().equals(activity.nameCounter.getText())) {
            activity.nameLabel.setTextColor(Color.RED);
            activity.nameCounter.setTextColor(Color.RED);
        } else {
            activity.nameLabel.setTextColor(Color.GREEN);
            activity.nameCounter.setTextColor(Color.GREEN);
        }
    }
}
