/*
 * Checks and counts the title field of a C01_CreateEngVideo, using titleEditText, titleLimitText
 * and titleCountText held by that activity. Each edit flags any character outside letters, digits,
 * period, comma, question mark or space. The limit and count labels go red when their texts are
 * equal and green otherwise. onTextChanged then sets the count to the field's length, and
 * afterTextChanged repeats the check and the colouring with the fresh count.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import video.designerme.engagementinvite.C01_CreateEngVideo;

public class TitleTextWatcher implements TextWatcher {

    private final C01_CreateEngVideo video;

    public TitleTextWatcher(C01_CreateEngVideo video) {
        this.video = video;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {

            // The whole title must consist of allowed characters; an empty title matches.
            if (!video.titleEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*")) {

                video.titleEditText.setError("You Can't Input Special Character");


            }


            // The count label still reflects the previous length here, because it is rewritten
            // below.
            if (video.titleLimitText.getText().equals(video.titleCountText.getText())) {

                video.titleLimitText.setTextColor(Color.RED);
                video.titleCountText.setTextColor(Color.RED);


            } else {


                video.titleLimitText.setTextColor(Color.GREEN);
                video.titleCountText.setTextColor(Color.GREEN);


            }
            int integerValue = video.titleEditText.getText().length();
            // For example, the title "Our Day" sets the count to "7".
            video.titleCountText.setText(String.valueOf(integerValue));
        } catch (Exception e) {

            Log.d("Exception", e.getMessage());
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (!(video.titleEditText.getText().toString().matches("[a-zA-Z0-9.,? ]*"))) {


            video.titleEditText.setError("You Can't Input Special Character");

        }

        // The count was updated in onTextChanged, so this comparison uses the current length.
        if (video.titleLimitText.getText().equals(video.titleCountText.getText())) {

            video.titleLimitText.setTextColor(Color.RED);
            video.titleCountText.setTextColor(Color.RED);
        } else {

            video.titleLimitText.setTextColor(Color.GREEN);
            video.titleCountText.setTextColor(Color.GREEN);
        }

    }

}
