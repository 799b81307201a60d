/*
 * Validates and counts the description field of the video screen as the user types. onTextChanged
 * checks the text against a character whitelist, colors descriptionMax and descriptionCount, and
 * then writes the new length into descriptionCount. afterTextChanged reruns the whitelist check
 * and the coloring once the count is current. The screen object passed in owns every view touched
 * here.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.common.util.helpers.ErrorLogger;
import video.designerme.engagementinvite.C01_CreateEngVideo;

public class VideoDescriptionWatcher implements TextWatcher {
    public final C01_CreateEngVideo upd;

    public VideoDescriptionWatcher(C01_CreateEngVideo upd){
        this.upd=upd;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The character check is delegated to ErrorLogger.matchesPattern with the field and the
        // pattern. A false result puts an error message on the field.
        if(!ErrorLogger.matchesPattern(upd.descriptionInput, "[a-zA-Z0-9.,? ]*")){
            upd.descriptionInput.setError("You Can't Input Special Character");
        }

        // This happens after onTextChanged has refreshed descriptionCount, so the current length
        // is compared with descriptionMax.
        if(upd.descriptionMax.getText().equals(upd.descriptionCount.getText())){
            upd.descriptionMax.setTextColor(Color.RED);
            upd.descriptionCount.setTextColor(Color.RED);
        }else{
            upd.descriptionMax.setTextColor(Color.GREEN);
            upd.descriptionCount.setTextColor(Color.GREEN);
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
            // String.matches needs the whole text to fit the pattern. "Hi!" fails on the "!",
            // while empty text passes because * allows zero characters.
            if(!upd.descriptionInput.getText().toString().matches("[a-zA-Z0-9.,? ]*")){
                upd.descriptionInput.setError("You Can't Input Special Character");
            }
            // This is compared before descriptionCount is rewritten below, so it uses the previous
            // length. Exceptions are logged and swallowed.
            if(upd.descriptionMax.getText().equals(upd.descriptionCount.getText())){
                upd.descriptionMax.setTextColor(Color.RED);
                upd.descriptionCount.setTextColor(Color.RED);
            }else{
                upd.descriptionMax.setTextColor(Color.GREEN);
                upd.descriptionCount.setTextColor(Color.GREEN);
            }
            int textLength = upd.descriptionInput.getText().length();
            upd.descriptionCount.setText(String.valueOf(textLength));
        } catch (Exception e) {
            Log.d("Exception",e.getMessage());
        }
    }
}
