/*
 * Validates and counts the note field of the video screen while it is edited. onTextChanged flags
 * characters outside letters, digits, period, comma, question mark and space, colors noteMax and
 * noteCount, and then stores the new length in noteCount. afterTextChanged repeats the check and
 * the coloring after that update. The watcher's only state is the screen object that owns these
 * views.
 */
package app.invite.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.common.util.helpers.ErrorLogger;
import video.designerme.engagementinvite.C01_CreateEngVideo;

public class VideoNoteWatcher implements TextWatcher{
    public final C01_CreateEngVideo upd;

    public VideoNoteWatcher(C01_CreateEngVideo upd){
        this.upd=upd;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Here the pattern test goes through ErrorLogger.matchesPattern, and a false result sets
        // an error on noteInput.
        if(!ErrorLogger.matchesPattern(upd.noteInput, "[a-zA-Z0-9.,? ]*")){
            upd.noteInput.setError("You Can't Input Special Character");
        }

        // noteCount already holds the fresh length here, because onTextChanged has already run.
        if(upd.noteMax.getText().equals(upd.noteCount.getText())){
            upd.noteMax.setTextColor(Color.RED);
            upd.noteCount.setTextColor(Color.RED);
        }else{
            upd.noteMax.setTextColor(Color.GREEN);
            upd.noteCount.setTextColor(Color.GREEN);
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
            // The whole text must match, so "ok?" passes and "ok!" gets the error. Empty text
            // passes.
            if(!upd.noteInput.getText().toString().matches("[a-zA-Z0-9.,? ]*")){
                upd.noteInput.setError("You Can't Input Special Character");
            }
            // This runs before noteCount is updated below, so it sees the previous length. Any
            // exception is logged and swallowed.
            if(upd.noteMax.getText().equals(upd.noteCount.getText())){
                upd.noteMax.setTextColor(Color.RED);
                upd.noteCount.setTextColor(Color.RED);
            }else{
                upd.noteMax.setTextColor(Color.GREEN);
                upd.noteCount.setTextColor(Color.GREEN);
            }
            int textLength = upd.noteInput.getText().length();
            upd.noteCount.setText(String.valueOf(textLength));
        } catch (Exception e) {
            Log.d("Exception",e.getMessage());
        }
    }
}
