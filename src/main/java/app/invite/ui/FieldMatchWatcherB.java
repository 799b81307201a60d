package app.invite.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.B02_UserCardDetail;

/**
 * Colours fieldB and counterB red when their texts are equal and green otherwise. It also writes
 * the length of sourceB into counterB.
 */
public class FieldMatchWatcherB implements TextWatcher {
    public final B02_UserCardDetail detail;

    public FieldMatchWatcherB(B02_UserCardDetail detail) {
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
            if (detail.fieldB.getText().equals(detail.counterB.getText())) {
                detail.fieldB.setTextColor(Color.RED);
                detail.counterB.setTextColor(Color.RED);
            } else {
                detail.fieldB.setTextColor(Color.GREEN);
                detail.counterB.setTextColor(Color.GREEN);
            }
            // Updated after the colour check, so that check saw the old count. For example, when
            // sourceB holds "hello", counterB becomes "5".
            int len = detail.sourceB.getText().length();
            detail.counterB.setText(String.valueOf(len));
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void afterTextChanged(Editable s) {
        // This repeats the check once counterB holds the new length. Unlike onTextChanged, there
        // is no catch around it.
        if (detail.fieldB.getText().equals(detail.counterB.getText())) {
            detail.fieldB.setTextColor(Color.RED);
            detail.counterB.setTextColor(Color.RED);
        } else {
            detail.fieldB.setTextColor(Color.GREEN);
            detail.counterB.setTextColor(Color.GREEN);
        }
    }
}
