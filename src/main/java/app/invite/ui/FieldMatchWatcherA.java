package app.invite.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.B02_UserCardDetail;

/**
 * Colours fieldA and counterA red when their texts are equal and green otherwise. It also shows
 * the length of sourceA in counterA.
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
            if (detail.fieldA.getText().equals(detail.counterA.getText())) {
                detail.fieldA.setTextColor(Color.RED);
                detail.counterA.setTextColor(Color.RED);
            } else {
                detail.fieldA.setTextColor(Color.GREEN);
                detail.counterA.setTextColor(Color.GREEN);
            }
            // The counter is updated after the colour check, so this check compares against the
            // counter's previous value. For example, when sourceA holds "abcd", counterA becomes
            // "4".
            int len = detail.sourceA.getText().length();
            detail.counterA.setText(String.valueOf(len));
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void afterTextChanged(Editable s) {
        // This runs after onTextChanged has updated counterA, so the colour reflects the new
        // length. There is no catch here, so an exception reaches the caller of the text change.
        if (detail.fieldA.getText().equals(detail.counterA.getText())) {
            detail.fieldA.setTextColor(Color.RED);
            detail.counterA.setTextColor(Color.RED);
        } else {
            detail.fieldA.setTextColor(Color.GREEN);
            detail.counterA.setTextColor(Color.GREEN);
        }
    }
}
