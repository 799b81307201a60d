/*
 * Validates and counts the title field of the video screen as it changes. onTextChanged sets an
 * error on titleInput when it holds anything beyond letters, digits, period, comma, question mark
 * or space, colors titleMax and titleCount, and then writes the length into titleCount.
 * afterTextChanged reruns the check and coloring once the count reflects the edit. The screen
 * object supplied to the constructor owns every view used here.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.common.util.helpers.ErrorLogger;
import video.designerme.engagementinvite.C01_CreateEngVideo;

public class VideoTitleWatcher implements TextWatcher {
    public final C01_CreateEngVideo upd;

    public VideoTitleWatcher(C01_CreateEngVideo upd) {
        this.upd = upd;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The pattern test is handed to ErrorLogger.matchesPattern, and a false result sets the
        // error on titleInput.
        if (!ErrorLogger.matchesPattern(upd.titleInput, "[a-zA-Z0-9.,? ]*")) {
            upd.titleInput.setError("You Can't Input Special Character");
        }

        // By this point onTextChanged has refreshed titleCount, so equality with titleMax reflects
        // the current length.
        if (upd.titleMax.getText().equals(upd.titleCount.getText())) {
            upd.titleMax.setTextColor(Color.RED);
            upd.titleCount.setTextColor(Color.RED);
        } else {
            upd.titleMax.setTextColor(Color.GREEN);
            upd.titleCount.setTextColor(Color.GREEN);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        try {
            // String.matches tests the full text. For example, "Our Day" passes and "Our Day!"
            // fails on "!".
            if (!upd.titleInput.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {
                upd.titleInput.setError("You Can't Input Special Character");
            }
            // This is checked before titleCount is updated below, so it uses the previous length.
            // Failures are logged and swallowed.
            if (upd.titleMax.getText().equals(upd.titleCount.getText())) {
                upd.titleMax.setTextColor(Color.RED);
                upd.titleCount.setTextColor(Color.RED);
            } else {
                upd.titleMax.setTextColor(Color.GREEN);
                upd.titleCount.setTextColor(Color.GREEN);
            }
            int textLength = upd.titleInput.getText().length();
            upd.titleCount.setText(String.valueOf(textLength));
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }
}
