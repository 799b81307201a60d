package app.invite.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.B02_UserCardDetail;

/**
 * Colours countMsg4_1 and countMsg4 red when their texts are equal and green otherwise. It also writes
 * the length of message2 into countMsg4.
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
            if (detail.countMsg4_1.getText().equals(detail.countMsg4.getText())) {
                detail.countMsg4_1.setTextColor(Color.RED);
                detail.countMsg4.setTextColor(Color.RED);
            } else {
                detail.countMsg4_1.setTextColor(Color.GREEN);
                detail.countMsg4.setTextColor(Color.GREEN);
            }
            // Updated after the colour check, so that check saw the old count. For example, when
            // message2 holds "hello", countMsg4 becomes "5".
            int len = detail.message2.getText().length();
            detail.countMsg4.setText(String.valueOf(len));
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void afterTextChanged(Editable s) {
        // This repeats the check once countMsg4 holds the new length. Unlike onTextChanged, there
        // is no catch around it.
        if (detail.countMsg4_1.getText().equals(detail.countMsg4.getText())) {
            detail.countMsg4_1.setTextColor(Color.RED);
            detail.countMsg4.setTextColor(Color.RED);
        } else {
            detail.countMsg4_1.setTextColor(Color.GREEN);
            detail.countMsg4.setTextColor(Color.GREEN);
        }
    }
}
