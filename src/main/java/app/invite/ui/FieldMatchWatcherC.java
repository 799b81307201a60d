package app.invite.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.B02_UserCardDetail;

/**
 * Colours countMsg5_1 and countMsg5 red when their texts are equal and green otherwise. It also writes
 * the length of message2_2 into countMsg5.
 */
public class FieldMatchWatcherC implements TextWatcher {
    public final B02_UserCardDetail detail;

    public FieldMatchWatcherC(B02_UserCardDetail detail) {
        this.detail = detail;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The CharSequence objects from getText() are compared with equals, not their
            // toString() values.
            if (detail.countMsg5_1.getText().equals(detail.countMsg5.getText())) {
                detail.countMsg5_1.setTextColor(Color.RED);
                detail.countMsg5.setTextColor(Color.RED);
            } else {
                detail.countMsg5_1.setTextColor(Color.GREEN);
                detail.countMsg5.setTextColor(Color.GREEN);
            }
            // Updated after the colour check, so that check used the old count. For example, an
            // empty message2_2 gives "0" in countMsg5.
            int len = detail.message2_2.getText().length();
            detail.countMsg5.setText(String.valueOf(len));
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void afterTextChanged(Editable s) {
        // This runs after the counter update, so the colour matches the new length. Exceptions
        // here are not caught.
        if (detail.countMsg5_1.getText().equals(detail.countMsg5.getText())) {
            detail.countMsg5_1.setTextColor(Color.RED);
            detail.countMsg5.setTextColor(Color.RED);
        } else {
            detail.countMsg5_1.setTextColor(Color.GREEN);
            detail.countMsg5.setTextColor(Color.GREEN);
        }
    }
}
