/*
 * Receives the events of one video-making run from the ffmpeg runner and shows them on a
 * C03_MakeUserVideo screen. onProgress turns the elapsed time in each output line into a
 * percentage and sets the activity's isMaking flag. onSuccess and onFailure clear that flag, hide
 * the progress view and put a final status on screen; onSuccess also wires the play and share
 * buttons and shows a thumbnail of outputFile. Each handler catches and reports its own
 * exceptions.
 */
package app.invite.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Scanner;
import java.util.regex.Pattern;

import app.common.util.helpers.ErrorLogger;
import ffmpeg.runner.ExecuteBinaryResponseHandler;
import video.designerme.engagementinvite.C03_MakeUserVideo;

public class VideoMakerCallback extends ExecuteBinaryResponseHandler {
    public final C03_MakeUserVideo makeVideoActivity;

    public VideoMakerCallback(C03_MakeUserVideo makeVideoActivity) {
        this.makeVideoActivity = makeVideoActivity;
    }

    @Override
    public void onStart() {
        Log.w(null, "Making in Process started");
    }

    @Override
    public void onFailure(String s) {

        try {
            // Cleared first, so the flag is reset even if a later UI step throws.
            makeVideoActivity.isMaking = false;

            Toast.makeText(makeVideoActivity, "Failed", Toast.LENGTH_SHORT).show();

            makeVideoActivity.progressView.setVisibility(View.GONE);
            makeVideoActivity.statusText.setTextColor(Color.RED);
            makeVideoActivity.statusText.setText("Failed!...\nThere is Some Problem\n Please Try Again");

            // Log the output in chunks of at most 1000 characters
            final int maximumStringLength = 1000;
            // The loop runs length / 1000 + 1 times: 2500 characters log [0,1000), [1000,2000) and
            // [2000,2500). At an exact multiple such as 2000, or with empty output, the last pass
            // logs an empty substring.
            for (int i = 0; i <= s.length() / maximumStringLength; i++) {
                int start = i * maximumStringLength;
                int end = (i + 1) * maximumStringLength;
                end = end > s.length() ? s.length() : end;
                Log.e("failed", s.substring(start, end));
            }
        } catch (Exception e) {

            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder errorBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
            ErrorLogger.appendLocation(stackTrace[0], errorBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], errorBuilder, " Error:- ", e, "Ffmpeg Onprogress");
        }
    }

    @Override
    public void onSuccess(String s) {
        try {
            makeVideoActivity.isMaking = false;

            Toast.makeText(makeVideoActivity, "Video Created Successfully", Toast.LENGTH_SHORT).show();

            makeVideoActivity.progressView.setVisibility(View.GONE);
            makeVideoActivity.statusText.setTextColor(Color.BLUE);
            makeVideoActivity.statusText.setText("Success\nNow You Can Check Your Videos");
            // Only on success does viewButton become visible and do the play and share buttons get
            // listeners that hold this callback.
            makeVideoActivity.viewButton.setVisibility(View.VISIBLE);
            makeVideoActivity.playButton.setOnClickListener(new PlayButtonClickListener(this));
            makeVideoActivity.shareButton.setOnClickListener(new ShareButtonClickListener(this));

            // The thumbnail is taken only after the UI shows success. If it comes back null,
            // getWidth throws, so only the result image is skipped.
            Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(makeVideoActivity.outputFile.getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            Bitmap bmThumbnailRotated;

            // An identity matrix, so createBitmap returns a copy with the thumbnail's own size and
            // orientation.
            Matrix matrix = new Matrix();

            bmThumbnailRotated = Bitmap.createBitmap(bmThumbnail, 0, 0, bmThumbnail.getWidth(), bmThumbnail.getHeight(), matrix, true);

            makeVideoActivity.resultImage.setImageBitmap(bmThumbnailRotated);

            Log.d("ffmpeg success","success"+ s);

        } catch (Exception e) {

            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder errorBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
            ErrorLogger.appendLocation(stackTrace[0], errorBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], errorBuilder, " Error:- ", e, "Ffmpeg Success");
        }

    }

    @Override
    public void onProgress(String s) {

        try {
            Log.d("cmd", "progress : " + s);
            // Set on every progress line, so the flag stays true for the whole run until onSuccess
            // or onFailure clears it.
            makeVideoActivity.isMaking = true;
            // The lookbehind matches the digits, colons and dots right after "time=", e.g.
            // "00:00:14.00". A line without it gives null and leaves the screen unchanged.
            Pattern regex = Pattern.compile("(?<=time=)[\\d:.]*");
            String out = new Scanner(s).findWithinHorizon(regex, 0);

            if (out != null) {
                makeVideoActivity.progressView.setVisibility(View.VISIBLE);
                String[] divide = out.split(":");
                // Hours and minutes must be integers, and seconds may have a fraction. A value
                // with fewer than three parts throws and is reported in the catch.
                float second = (Integer.parseInt(divide[0])) * 60 * 60 + (Integer.parseInt(divide[1])) * 60 + Float.parseFloat((divide[2]));
                // Percentage of a 28-second video
                float endPercentage = second / 28 * 100;
                // Tracing "00:00:14.00": 14 / 28 * 100 = 50, and Math.floor returns a double, so
                // the text ends in "50.0%". Times past 28 seconds give values above 100.
                makeVideoActivity.statusText.setText("Please Wait Till Your\n Video Created\n" + Math.floor(endPercentage) + "%");
            }
        } catch (Exception e) {


            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder errorBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
            ErrorLogger.appendLocation(stackTrace[0], errorBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], errorBuilder, " Error:- ", e, "Ffmpeg Onprogress");
        }
    }

    @Override
    public void onFinish() {
        Log.w(null,"Make video finished");
    }
}
