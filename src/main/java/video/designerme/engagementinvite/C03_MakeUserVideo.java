/*
 * Builds an engagement-invitation video from texts, two photo paths, a music path and a contact
 * taken from the starting intent. onCreate does everything in order: it checks storage permission,
 * reads and pads the texts, and finds the views, then builds one FFmpeg command. The command turns
 * fixed background, frame and GIF assets plus the two photos into seven 4-second scenes, writes
 * the texts on them with drawtext, and joins the scenes into an MP4. VideoMakerCallback receives
 * the result. onBackPressed uses isDialogShowing for a double-press exit that kills the running
 * FFmpeg tasks on the second press.
 */
package video.designerme.engagementinvite;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.invite.ui.ClearMakingFlagRunnable;
import app.invite.ui.OpenMyVideosListener;
import app.invite.ui.StorageSetupActivity;
import app.invite.ui.VideoMakerCallback;

import ffmpeg.runner.FFmpegManager;
import ffmpeg.runner.exceptions.FFmpegException;
import app.common.util.helpers.ErrorLogger;
import app.invite.util.FileUtils;

import com.facebook.ads.AudienceNetworkAds;

import java.io.File;
import java.util.Arrays;

/**
 * ffmpegManager, isDialogShowing, context, videosDirPath, resourcesDirPath, the font file names
 * and padLeft are not declared here, so they come from StorageSetupActivity or above.
 */
public class C03_MakeUserVideo extends StorageSetupActivity {

    // Video texts and files from the starting intent
    public String brideName, groomName, familyName, date, time, venue1, venue2, venue3;
    /**
     * The first message block is padded to width 25, and the second block to 30, 35, 30 and 25
     * line by line, matching the drawtext x positions used for each line.
     */
    public String message1, message1_2, message1_3, message1_4, message1_5;
    public String message2, message2_2, message2_3, message2_4;
    /**
     * contact, image1, image2 and music are kept exactly as received. image1 and image2 become
     * FFmpeg inputs 17 and 18, and music becomes input 0.
     */
    public String contact, image1, image2, music;

    /**
     * These are all assigned in onCreate, but only myVideoListButton gets a listener here.
     */
    public View progressView, viewButton, playButton, shareButton, myVideoListButton;
    public ImageView resultImage;
    public TextView statusText;
    /**
     * Named by the current Unix seconds, so two runs started within the same second target the
     * same file, and -y overwrites it.
     */
    public File outputFile;

    /**
     * VideoMakerCallback sets this while FFmpeg works.
     */
    public boolean isMaking = false;

    // Quotes a value for a drawtext text option inside a single-quoted filter_complex section.
    private static String escapeDrawText(String value) {
        // String.valueOf makes a null value render as the text "null" instead of throwing.
        String text = String.valueOf(value);
        // The capacity is doubled because most characters gain at most one backslash.
        StringBuilder builder = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'') {
                // A single quote becomes the six characters '\\\'' so that it ends the surrounding
                // single-quoted section, passes an escaped quote through the filter parsing
                // levels, and then reopens the quote. For example, O'Neil becomes O'\\\''Neil.
                builder.append("'\\\\\\''");
            } else if (c < 0x80 && !Character.isLetterOrDigit(c)) {
                // Every ASCII character that is not a letter or digit gets a backslash, including
                // spaces, colons and commas. For example, "5:30 PM" becomes "5\:30\ PM".
                // Characters at 0x80 or above, such as accented letters, pass through unchanged.
                builder.append('\\').append(c);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    @Override
    public void onBackPressed() {

        // This branch is the second back press within the window that the first press opened.
        if (isDialogShowing) {
            // Stop the running FFmpeg task before leaving
            // loaderTask is killed only when killing commandTask returns false.
            if (!FileUtils.killTask(ffmpegManager.commandTask)) {
                FileUtils.killTask(ffmpegManager.loaderTask);
            }
            // The activity closes only after the kill attempt has been made.
            super.onBackPressed();
        } else {
            // On the first press the flag is set and a warning is shown. The flag is what sends
            // the next press into the exit branch.
            isDialogShowing = true;
            // isMaking selects the warning that video creation will stop; otherwise a plain
            // exit hint is used.
            if (isMaking) {
                Snackbar.make(findViewById(android.R.id.content),
                        "IF You Back!..It Will Stop Creating Your Video \nDouble Press Back To Exit", Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(findViewById(android.R.id.content),
                        "Please click BACK again to exit", Snackbar.LENGTH_LONG).show();
            }
            // After 2000 ms, ClearMakingFlagRunnable runs with this activity. That delay sets the
            // length of the double-press window.
            new Handler().postDelayed(new ClearMakingFlagRunnable(C03_MakeUserVideo.this), 2000);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those calls find nothing.
        setContentView(R.layout.b03_c03_activity_make_user_card);
        try {
            checkStoragePermission();
            Intent intent = getIntent();
            // The padding widths differ by field. The names and familyName use 10, while date,
            // time, the venues and the first message block use 25.
            brideName = padLeft(intent.getStringExtra("bride"), 10);
            groomName = padLeft(intent.getStringExtra("groom"), 10);

            date = padLeft(intent.getStringExtra("date"), 25);
            time = padLeft(intent.getStringExtra("time"), 25);
            venue1 = padLeft(intent.getStringExtra("venue1"), 25);
            venue2 = padLeft(intent.getStringExtra("venue2"), 25);
            venue3 = padLeft(intent.getStringExtra("venue3"), 25);
            familyName = padLeft(intent.getStringExtra("family"), 10);

            // The images and music are paths that go straight into the FFmpeg -i arguments, so
            // they are not padded or escaped.
            image1 = intent.getStringExtra("image1");
            image2 = intent.getStringExtra("image2");

            music = intent.getStringExtra("music");
            contact = intent.getStringExtra("contact");

            message1 = padLeft(intent.getStringExtra("message1"), 25);
            message1_2 = padLeft(intent.getStringExtra("message1_2"), 25);
            message1_3 = padLeft(intent.getStringExtra("message1_3"), 25);
            message1_4 = padLeft(intent.getStringExtra("message1_4"), 25);
            message1_5 = padLeft(intent.getStringExtra("message1_5"), 25);

            message2 = padLeft(intent.getStringExtra("message2"), 30);
            message2_2 = padLeft(intent.getStringExtra("message2_2"), 35);
            message2_3 = padLeft(intent.getStringExtra("message2_3"), 30);
            message2_4 = padLeft(intent.getStringExtra("message2_4"), 25);

            progressView = findViewById(R.id.pleasewait);
            viewButton = findViewById(R.id.watchvideo);
            playButton = findViewById(R.id.watchvideobtn);
            resultImage = findViewById(R.id.videoimage);
            shareButton = findViewById(R.id.watchvideobtnshare);
            myVideoListButton = findViewById(R.id.myvideolist);
            // OpenMyVideosListener is given this activity so that it can act from it.
            myVideoListButton.setOnClickListener(new OpenMyVideosListener(C03_MakeUserVideo.this));

            //ad
            AudienceNetworkAds.initialize(this);
            // AudienceNetworkAds must be initialized before loadNativeAd requests an ad into
            // native_ad_container.
            loadNativeAd(R.id.native_ad_container, getString(R.string.fb_native_ad), context);

        } catch (Exception e) {
            // Only the first stack frame is logged. Any exception here, including one from a
            // missing view, is swallowed, and onCreate still goes on to the FFmpeg block with
            // whatever fields were already set.
            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder errorBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
            ErrorLogger.appendLocation(stackTrace[0], errorBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], errorBuilder, " Error:- ", e, "cmd");
        }

        try {
            // The manager must exist before execute is called, and onBackPressed later reads its
            // commandTask and loaderTask.
            ffmpegManager = FFmpegManager.getInstance(this);
            // The typeface comes from assets and is applied only to the status text, not to the
            // video.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/berkshireswash-regular.ttf");

            statusText = (TextView) findViewById(R.id.txtstatus);
            statusText.setTypeface(type);

            // The time is divided by 1000 so the file name is in whole seconds, for example
            // 1700000000.mp4.
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            File dir = new File(videosDirPath);
            // mkdir creates only the last directory level, so the parent of videosDirPath must
            // already exist.
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The output path is fixed here, before the command is built, because the last
            // argument of the command uses it.
            outputFile = new File(dir, currentTimeSeconds + ".mp4");
            // Input 0 is the music, so the images are numbered 1 to 18 in the order listed. -loop
            // 1 holds each still image for the 4 seconds given by -t, and -ignore_loop 0 lets the
            // two GIFs play their own loop. The filter scales each background to 600x850, writes
            // its texts and overlays the frames and photos. Scene labels v0, v2, v5, v7, v9, v12
            // and v14 are concatenated with n=7, giving 28 seconds of video. -shortest ends the
            // file at the shorter stream, so music under 28 seconds shortens the video.
            String fFmpegCommand[] = {
                    "-i", music,

                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "bg.jpeg",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "f1_ganesha.png",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "bg.jpeg",
                    "-ignore_loop", "0", "-t", "4", "-i", resourcesDirPath + "f2_ring.gif",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "f2_frame.png",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "bg.jpeg",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "f3_frame.png",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "bg.jpeg",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "f4_frame.png",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "bg.jpeg",
                    "-ignore_loop", "0", "-t", "4", "-i", resourcesDirPath + "f5_frame.gif",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "f5_title.png",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "bg.jpeg",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "f6_frame.png",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "bg.jpeg",
                    "-loop", "1", "-t", "4", "-i", resourcesDirPath + "f7_frame.png",
                    "-loop", "1", "-t", "4", "-i", image1,
                    "-loop", "1", "-t", "4", "-i", image2,

                    "-filter_complex",
//                  INVITATION PAGE
                    "[1:v]scale=600:850,setdar=16/9,setsar=1," +
                            "drawtext=fontsize=40:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='We invite you to celebrate':fontcolor=#000000:x=70:y=300," +
                            "drawtext=fontsize=40:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='with us. The Beautiful':fontcolor=#000000:x=70:y=360," +
                            "drawtext=fontsize=40:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='Beginning...':fontcolor=#000000:x=70:y=420," +
                            "drawtext=fontsize=50:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='Ring Ceremony':fontcolor=#000000:x=150:y=500[v0];" +

                            "[2:v]scale=250:200[gif1];" +
                            "[v0][gif1]overlay=20:20[v0];" +
                            "[3:v]scale=600:850,setdar=16/9,setsar=1," +
                            "drawtext=fontsize=45:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(groomName) + "':fontcolor=#000000:x=300:y=280," +
                            "drawtext=fontsize=45:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(brideName) + "':fontcolor=#000000:x=50:y=570[v2];" +
                            "[4:v]scale=200:150[gif1];" +
//             WEARING RING
                            "[v2][gif1]overlay=200:370[v2];" +
                            "[5:v]scale=250:300[gif1];" +
                            "[v2][gif1]overlay=20:150[v2];" +
                            "[5:v]scale=250:300[gif1];" +
                            "[v2][gif1]overlay=340:450[v2];" +
                            "[17:v]scale=180:200[gif1];" +
                            "[v2][gif1]overlay=57:200[v2];" +
                            "[18:v]scale=180:200[gif1];" +
                            "[v2][gif1]overlay=377:500[v2];" +
//              FAMILY INVITATION
                            "[6:v]scale=600:850,setdar=16/9,setsar=1," +
                            "drawtext=fontsize=30:fontfile=" + resourcesDirPath + bevanFontFile + ":" +
                            "text='" + escapeDrawText(familyName) + " Family Invites You':fontcolor=#000000:x=60:y=360," +
                            "drawtext=fontsize=30:fontfile=" + resourcesDirPath + bevanFontFile + ":" +
                            "text='To the Engagement party':fontcolor=#000000:x=110:y=420[v5];" +
                            "[7:v]scale=350:520[gif1];" +
                            "[v5][gif1]overlay=130:150[v5];" +
//    MESSAGE 1
                            "[8:v]scale=600:850,setdar=16/9,setsar=1," +
                            "drawtext=fontsize=27:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(message1) + "':fontcolor=#000000:x=140:y=320," +
                            "drawtext=fontsize=27:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(message1_2) + "':fontcolor=#000000:x=140:y=370," +
                            "drawtext=fontsize=27:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(message1_3) + "':fontcolor=#000000:x=140:y=420," +
                            "drawtext=fontsize=27:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(message1_4) + "':fontcolor=#000000:x=140:y=470," +
                            "drawtext=fontsize=27:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(message1_5) + "':fontcolor=#000000:x=140:y=510[v7];" +
                            "[9:v]scale=470:500[gif1];" +
                            "[v7][gif1]overlay=60:170[v7];" +
//    DATE AND TIME
                            "[10:v]scale=600:850,setdar=16/9,setsar=1," +
                            "drawtext=fontsize=25:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(date) + "':fontcolor=#000000:x=160:y=470," +
                            "drawtext=fontsize=25:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(time) + "':fontcolor=#000000:x=160:y=520[v9];" +
                            "[11:v]scale=510:260[gif1];" +
                            "[v9][gif1]overlay=50:360[v9];" +
                            "[12:v]scale=200:200[gif1];" +
                            "[v9][gif1]overlay=220:230[v9];" +
//    VENUE PAGE
                            "[13:v]scale=600:850,setdar=16/9,setsar=1[v12];" +
                            "[14:v]scale=450:500[gif1];" +
                            "[v12][gif1]overlay=80:200," +
                            "drawtext=fontsize=30:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='You have to be present at':fontcolor=#180107:x=150:y=220," +
                            "drawtext=fontsize=25:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(venue1) + "':fontcolor=#fcf5c7:x=160:y=380," +
                            "drawtext=fontsize=25:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(venue2) + "':fontcolor=#fcf5c7:x=160:y=430," +
                            "drawtext=fontsize=25:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(venue3) + "':fontcolor=#fcf5c7:x=160:y=480[v12];" +
//    MESSAGE 2
                            "[15:v]scale=600:850,setdar=16/9,setsar=1[v14];" +
                            "[16:v]scale=500:520[gif1];" +
                            "[v14][gif1]overlay=50:180," +
                            "drawtext=fontsize=23:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(message2) + "':fontcolor=#180107:x=130:y=360," +
                            "drawtext=fontsize=23:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(message2_2) + "':fontcolor=#180107:x=120:y=400," +
                            "drawtext=fontsize=23:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(message2_3) + "':fontcolor=#180107:x=130:y=440," +
                            "drawtext=fontsize=23:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='" + escapeDrawText(message2_4) + "':fontcolor=#180107:x=150:y=480," +
                            "drawtext=fontsize=23:fontfile=" + resourcesDirPath + lobsterFontFile + ":" +
                            "text='Contact No - " + escapeDrawText(contact) + "':fontcolor=#180107:x=310:y=770[v14];" +
//    CONCAT
                            "[v0][v2][v5][v7][v9][v12][v14]" +
                            "concat=n=7:v=1:a=0,format=yuv420p", "-preset", "ultrafast", "-shortest",
                    "-y", "-threads", "12", "-metadata:s:v", "rotate=0",
                    outputFile.getAbsolutePath()};
            // The full argument array is logged under the ffmpegCommand tag, which shows the
            // escaped texts exactly as FFmpeg receives them.
            Log.d("ffmpegCommand", Arrays.toString(fFmpegCommand));
            // execute returns at once. VideoMakerCallback gets this activity and reports progress
            // and the result through its fields, including isMaking.
            ffmpegManager.execute(fFmpegCommand, new VideoMakerCallback(C03_MakeUserVideo.this));
        } catch (FFmpegException e) {
            // FFmpegManager throws FFmpegException here, and the user is told that a process is
            // already running.
            statusText.setTextColor(Color.RED);
            statusText.setText("Process Already Running!..\n Please Try Again");
            Log.d("ffmpegcmd", e.getMessage());
        } catch (Exception e) {
            // Any other failure in this block, such as a null path, shows the same already-running
            // message in red. Only the log line tells the two cases apart.
            statusText.setTextColor(Color.RED);
            statusText.setText("Process Already Running!..\n Please Try Again");
            Log.d("ffmpegcmd", e.getMessage());
        }
    }
}
