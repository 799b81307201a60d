package app.invite.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.B02_UserCardDetail;

/**
 * Colours countMsg3_1 and countMsg3 red when their texts are equal and green otherwise. It also shows
 * the length of message1_3 in countMsg3.
 */
public class FieldMatchWatcherA implements TextWatcher {
    public final B02_UserCardDetail detail;

    public FieldMatchWatcherA(B02_UserCardDetail detail) {
        this.detail = detail;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // This compares the CharSequence objects from getText() with equals, not strings made
            // with toString().
            if (detail.countMsg3_1.getText().equals(detail.countMsg3.getText())) {
                detail.countMsg3_1.setTextColor(Color.RED);
                detail.countMsg3.setTextColor(Color.RED);
            } else {
                detail.countMsg3_1.setTextColor(Color.GREEN);
                detail.countMsg3.setTextColor(Color.GREEN);
            }
            // The counter is updated after the colour check, so this check compares against the
            // counter's previous value. For example, when message1_3 holds "abcd", countMsg3 becomes
            // "4".
            int len = detail.message1_3.getText().length();
            detail.countMsg3.setText(String.valueOf(len));
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void afterTextChanged(Editable s) {
        // This runs after onTextChanged has updated countMsg3, so the colour reflects the new
        // length. There is no catch here, so an exception reaches the caller of the text change.
        if (detail.countMsg3_1.getText().equals(detail.countMsg3.getText())) {
            detail.countMsg3_1.setTextColor(Color.RED);
            detail.countMsg3.setTextColor(Color.RED);
        } else {
            detail.countMsg3_1.setTextColor(Color.GREEN);
            detail.countMsg3.setTextColor(Color.GREEN);
        }
    }
}
