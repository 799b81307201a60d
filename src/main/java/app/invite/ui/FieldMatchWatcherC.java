package app.invite.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.B02_UserCardDetail;

/**
 * Colours fieldC and counterC red when their texts are equal and green otherwise. It also writes
 * the length of sourceC into counterC.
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
            if (detail.fieldC.getText().equals(detail.counterC.getText())) {
                detail.fieldC.setTextColor(Color.RED);
                detail.counterC.setTextColor(Color.RED);
            } else {
                detail.fieldC.setTextColor(Color.GREEN);
                detail.counterC.setTextColor(Color.GREEN);
            }
            // Updated after the colour check, so that check used the old count. For example, an
            // empty sourceC gives "0" in counterC.
            int len = detail.sourceC.getText().length();
            detail.counterC.setText(String.valueOf(len));
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void afterTextChanged(Editable s) {
        // This runs after the counter update, so the colour matches the new length. Exceptions
        // here are not caught.
        if (detail.fieldC.getText().equals(detail.counterC.getText())) {
            detail.fieldC.setTextColor(Color.RED);
            detail.counterC.setTextColor(Color.RED);
        } else {
            detail.fieldC.setTextColor(Color.GREEN);
            detail.counterC.setTextColor(Color.GREEN);
        }
    }
}
