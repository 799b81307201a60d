/*
 * Tests the video side of the app under Robolectric: the C01_CreateEngVideo form, the
 * C03_MakeUserVideo screen that runs FFmpeg, and the C02_MyVideos list. Every form is opened from
 * the main screen's video tile. filledForm types every watched field plus family and contact, and
 * feeds two gallery photos back as picker results. CreateVideo then passes it all to C03 as intent
 * extras. C03's command runs on an AsyncTask, so awaitFFmpeg polls it while idling the main
 * looper. open, next, jpeg and the other static helpers are shared with CardMakerTest.
 */
package video.designerme.engagementinvite;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

import app.invite.ui.VideoMakerCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.designerme.engagementinvite.CardMakerTest.answerDelete;
import static video.designerme.engagementinvite.CardMakerTest.assertOpensAs;
import static video.designerme.engagementinvite.CardMakerTest.jpeg;
import static video.designerme.engagementinvite.CardMakerTest.laidOut;
import static video.designerme.engagementinvite.CardMakerTest.next;
import static video.designerme.engagementinvite.CardMakerTest.open;

@RunWith(RobolectricTestRunner.class)
public class VideoMakerTest {
    /**
     * WATCHED and TEXTS are parallel, sixteen entries each. TEXTS[i] is typed into the view whose
     * id name is WATCHED[i], and that same name is the extra key C03 receives. One entry holds an
     * apostrophe, which makeActionRefusesAnIncompleteFormAndPassesEveryValue expects to pass
     * validation and arrive unchanged.
     */
    static final String[] WATCHED = {"bride", "groom", "date", "time", "venue1", "venue2", "venue3", "message1",
            "message1_2", "message1_3", "message1_4", "message1_5", "message2", "message2_2", "message2_3", "message2_4"};
    static final String[] TEXTS = {"Asha", "Ravi", "12 March 2027", "10:30 am", "Rose Garden", "MG Road", "Pune",
            "With joy", "we invite you", "to the ring", "ceremony of", "our children", "Ann's blessings",
            "are what we", "hope for", "on this day"};

    @Before
    public void grantStorage() {
        // Granted before every test, because the form, the maker and the list all read or write
        // under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the roots it first read; each test has its own external storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Going through the main screen's video tile gives the form the exact intent the main screen
     * sends, rather than one built by hand.
     */
    private C01_CreateEngVideo openForm() {
        A01_MainActivity main = open(A01_MainActivity.class, null);
        main.findViewById(R.id.make_video).performClick();
        return open(C01_CreateEngVideo.class, next(main, C01_CreateEngVideo.class));
    }

    private Intent myVideosIntent() {
        C01_CreateEngVideo form = openForm();
        ((BottomNavigationView) form.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        return next(form, C02_MyVideos.class);
    }

    /**
     * Resolves the id from its resource name at run time. This lets loops reach the sixteen inputs
     * and their count_ and max_ labels without listing each R.id constant.
     */
    private View view(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * Plays one gallery pick: the click must start an ACTION_PICK for a result, and the answer
     * comes back through receiveResult with a content uri.
     */
    private void pick(C01_CreateEngVideo form, int button, int colour) throws Exception {
        form.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // Robolectric records a for-result start in the plain started queue as well, so this both
        // checks and drains that second record.
        assertEquals(picker.intent, shadowOf(form).getNextStartedActivity());
        // The colour names both the file and the uri, which keeps the two picks apart. Color.RED
        // is 0xFFFF0000, or -65536, so its file is gallery-65536.jpg and its uri ends in /-65536.
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "gallery" + colour + ".jpg"), colour, 1000000L);
        Uri uri = Uri.parse("content://media/external/images/media/" + colour);
        // The shadow content resolver hands this file's bytes to whatever opens the uri, which is
        // how the form receives the photo.
        shadowOf(form.getContentResolver()).registerInputStream(uri, new FileInputStream(photo));
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private C01_CreateEngVideo filledForm() throws Exception {
        C01_CreateEngVideo form = openForm();
        for (int i = 0; i < WATCHED.length; i++) {
            ((EditText) view(form, WATCHED[i])).setText(TEXTS[i]);
        }
        form.familyInput.setText("Sharma");
        form.contactInput.setText("9876543210");
        pick(form, R.id.photo1, Color.RED);
        pick(form, R.id.photo2, Color.BLUE);
        return form;
    }

    /**
     * Registers metadata for a path with the shadow retriever: a 28000 ms duration, a 60 by 85
     * size, and a cyan frame at 14000000 µs. That is 14 s, half of the 28 s duration.
     */
    private static void hostFrame(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "28000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "60");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "85");
        Bitmap frame = Bitmap.createBitmap(60, 85, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.CYAN);
        ShadowMediaMetadataRetriever.addFrame(path, 14000000L, frame);
    }

    /** Runs the main looper until FFmpeg's command has ended; returns every status shown. */
    private static List<String> awaitFFmpeg(C03_MakeUserVideo video) throws Exception {
        List<String> statuses = new ArrayList<>();
        // Runs at most 3000 rounds of about 50 ms, roughly 150 s, then returns regardless. Each
        // round idles the main looper so posted progress updates reach statusText. The idle after
        // the loop runs anything posted once the task reported finished.
        for (int i = 0; i < 3000 && video.ffmpegManager.commandTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            statuses.add(video.statusText.getText().toString());
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        statuses.add(video.statusText.getText().toString());
        return statuses;
    }

    private static String snackbarText(Activity activity) {
        // Idling first lets a pending snackbar appear before its text view, found by the design
        // support library's id, is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private static String ffprobe(File video) throws Exception {
        // Runs the ffprobe program on the host, so it must be on the PATH. It prints each stream's
        // codec_type and the format duration as bare CSV values. Merged stderr lands in the same
        // text, so a probe error shows in the assertion message.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type",
                "-of", "csv=p=0", video.getPath()).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(probe.getInputStream()))) {
            // Lines are trimmed and joined with single spaces; the duration check later reads the
            // last number in this text.
            for (String line; (line = reader.readLine()) != null; ) out.append(line.trim()).append(' ');
        }
        probe.waitFor();
        return out.toString();
    }

    @Test
    public void formWatchersKeepCountsAndFlagSpecialCharacters() {
        C01_CreateEngVideo form = openForm();
        for (String name : WATCHED) {
            EditText input = (EditText) view(form, name);
            TextView count = (TextView) view(form, "count_" + name);
            TextView limit = (TextView) view(form, "max_" + name);
            input.setText("ab");
            assertEquals(name, "2", count.getText().toString());
            assertNull(name, input.getError());
            assertEquals(Color.GREEN, count.getCurrentTextColor());
            input.setText("a#");
            assertNotNull(name, input.getError());
            // new String(new char[n]).replace('\0', 'x') builds n x characters. With a limit of 20
            // read from the max_ label, exactly 20 are typed, so red starts at the limit itself.
            input.setText(new String(new char[Integer.parseInt(limit.getText().toString())]).replace('\0', 'x'));
            assertEquals(Color.RED, count.getCurrentTextColor());
            assertEquals(Color.RED, limit.getCurrentTextColor());
        }
    }

    @Test
    public void formPicksPhotosNavigatesAndNeedsTwoBackPresses() throws Exception {
        C01_CreateEngVideo form = filledForm();
        // Each pick is copied into its own non-empty file under originalDirPath and shown in its
        // image view.
        assertTrue(new File(form.image1).length() > 0);
        assertTrue(form.image1.startsWith(form.originalDirPath));
        assertNotNull(form.imageView1.getDrawable());
        assertNotNull(form.imageView2.getDrawable());
        assertFalse(form.image1.equals(form.image2));

        ((BottomNavigationView) form.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        next(form, C02_MyVideos.class);

        // The first press only arms the exit. Waiting 2100 ms lets it lapse, so the next press
        // arms again, and only the third, straight after, finishes the form.
        form.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        form.onBackPressed();
        assertFalse(form.isFinishing());
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }

    @Test
    public void makeActionRefusesAnIncompleteFormAndPassesEveryValue() throws Exception {
        C01_CreateEngVideo empty = openForm();
        empty.CreateVideo(null);
        assertNotNull(empty.nameInput.getError());
        assertNull(empty.subtitleInput.getError());

        C01_CreateEngVideo form = filledForm();
        // A five-digit contact is refused with an error and nothing is started. The ten-digit
        // number restored later passes.
        form.contactInput.setText("12345");
        form.CreateVideo(null);
        assertNotNull(form.contactInput.getError());
        assertNull(shadowOf(form).getNextStartedActivity());

        C01_CreateEngVideo noPhotos = openForm();
        for (int i = 0; i < WATCHED.length; i++) ((EditText) view(noPhotos, WATCHED[i])).setText(TEXTS[i]);
        noPhotos.familyInput.setText("Sharma");
        noPhotos.contactInput.setText("9876543210");
        // Every text is valid but no photo was picked, and CreateVideo still starts nothing.
        noPhotos.CreateVideo(null);
        assertNull(shadowOf(noPhotos).getNextStartedActivity());

        form.contactInput.setText("9876543210");
        form.CreateVideo(null);
        Intent make = next(form, C03_MakeUserVideo.class);
        // Each watched value arrives under its view name as the extra key, and music names a
        // non-empty file.
        for (int i = 0; i < WATCHED.length; i++) assertEquals(TEXTS[i], make.getStringExtra(WATCHED[i]));
        assertEquals("Sharma", make.getStringExtra("family"));
        assertEquals("9876543210", make.getStringExtra("contact"));
        assertEquals(form.image2, make.getStringExtra("image2"));
        assertTrue(new File(make.getStringExtra("music")).length() > 0);
    }

    @Test
    public void makingTheVideoRunsFFmpegAndOffersTheResult() throws Exception {
        C01_CreateEngVideo form = filledForm();
        form.CreateVideo(null);
        Intent make = next(form, C03_MakeUserVideo.class);
        C03_MakeUserVideo video = open(C03_MakeUserVideo.class, make);
        // Opening C03 starts the FFmpeg command. Registering metadata for its output path gives
        // the result image a frame to show once the video exists.
        hostFrame(video.outputFile.getAbsolutePath());

        // A second C03 opened from the same intent while the first is still running refuses in
        // red, so the running state is seen across instances.
        C03_MakeUserVideo second = open(C03_MakeUserVideo.class, make);
        assertEquals("Process Already Running!..\n Please Try Again", second.statusText.getText().toString());
        assertEquals(Color.RED, second.statusText.getCurrentTextColor());

        List<String> statuses = awaitFFmpeg(video);
        // The regex accepts statuses like 50.0%: a whole number of percent followed by .0.
        assertTrue(statuses.toString(), statuses.stream().anyMatch(s -> s.matches("Please Wait Till Your\n Video Created\n\\d+\\.0%")));
        assertEquals("Success\nNow You Can Check Your Videos", video.statusText.getText().toString());
        assertEquals(new File(video.videosDirPath), video.outputFile.getParentFile());
        assertTrue(video.outputFile.getName().matches("\\d+\\.mp4"));
        String probe = ffprobe(video.outputFile);
        assertTrue(probe, probe.contains("video") && probe.contains("audio"));
        // The regex keeps only the last number in the probe text, the container duration. It must
        // be 28 s within 1 s, the length progress percentages are measured against.
        double seconds = Double.parseDouble(probe.replaceAll(".*?([0-9.]+) *$", "$1"));
        assertEquals(probe, 28.0, seconds, 1.0);

        assertEquals(View.VISIBLE, video.viewButton.getVisibility());
        assertEquals(View.GONE, video.progressView.getVisibility());
        assertNotNull(video.resultImage.getDrawable());
        video.playButton.performClick();
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertOpensAs(video.outputFile, play.getData());
        video.shareButton.performClick();
        Intent share = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertOpensAs(video.outputFile, share.getParcelableExtra(Intent.EXTRA_STREAM));

        video.myVideoListButton.performClick();
        Intent list = next(video, C02_MyVideos.class);
        // The list is started with exactly NEW_TASK and CLEAR_TASK, so it replaces the task
        // instead of stacking on the maker.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, list.getFlags());
    }

    @Test
    public void aMissingPhotoFailsTheVideo() throws Exception {
        C01_CreateEngVideo form = filledForm();
        form.CreateVideo(null);
        Intent make = next(form, C03_MakeUserVideo.class);
        // The photo is deleted after the intent is built but before C03 opens, so the command
        // lacks an input. The failure shows in red and isMaking ends false.
        assertTrue(new File(form.image1).delete());
        C03_MakeUserVideo video = open(C03_MakeUserVideo.class, make);
        awaitFFmpeg(video);
        assertEquals("Failed!...\nThere is Some Problem\n Please Try Again", video.statusText.getText().toString());
        assertEquals(Color.RED, video.statusText.getCurrentTextColor());
        assertFalse(video.isMaking);
    }

    @Test
    public void progressShowsThePercentageOf28Seconds() throws Exception {
        C01_CreateEngVideo form = filledForm();
        form.CreateVideo(null);
        C03_MakeUserVideo video = open(C03_MakeUserVideo.class, next(form, C03_MakeUserVideo.class));
        // Cancelling the real command and waiting it out leaves statusText to the callback driven
        // by hand below.
        video.ffmpegManager.commandTask.cancel(true);
        awaitFFmpeg(video);
        VideoMakerCallback callback = new VideoMakerCallback(video);
        // time=00:00:14.00 is 14 s of 28 s, so the status shows 50.0%. A line without time=, like
        // the next one, leaves it unchanged, and isMaking is still true afterwards.
        callback.onProgress("frame=  350 fps= 40 q=-0.0 size=  512kB time=00:00:14.00 bitrate= 300kbits/s");
        assertEquals("Please Wait Till Your\n Video Created\n50.0%", video.statusText.getText().toString());
        callback.onProgress("Input #0, mp3");
        assertEquals("Please Wait Till Your\n Video Created\n50.0%", video.statusText.getText().toString());
        assertTrue(video.isMaking);
    }

    @Test
    public void backWarnsThenSecondPressWithinTwoSecondsStopsFFmpeg() throws Exception {
        C01_CreateEngVideo form = filledForm();
        form.CreateVideo(null);
        C03_MakeUserVideo video = open(C03_MakeUserVideo.class, next(form, C03_MakeUserVideo.class));
        // Waits up to 200 rounds of 20 ms, about 4 s, for C03 to report that it is making before
        // back is pressed.
        for (int i = 0; i < 200 && !video.isMaking; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first press only shows the snackbar warning. After 2100 ms that warning lapses, so
        // the next press warns again. Only the third, right after, finishes C03 and cancels the
        // command task, and the status never reaches Success.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        assertTrue(snackbarText(video).startsWith("IF You Back!..It Will Stop Creating Your Video"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        video.onBackPressed();
        assertFalse(video.isFinishing());
        video.onBackPressed();
        assertTrue(video.isFinishing());
        assertTrue(video.ffmpegManager.commandTask.isCancelled());
        awaitFFmpeg(video);
        assertFalse(video.statusText.getText().toString().startsWith("Success"));
    }

    @Test
    public void myVideosListsPlaysSharesAndDeletes() throws Exception {
        Intent intent = myVideosIntent();
        // A first list instance only supplies the folder path. The files are written after it, and
        // the second instance opened below is the one that lists them.
        File dir = new File(open(C02_MyVideos.class, intent).videosDirPath);
        // Both files are written by jpeg under .mp4 names. Only 200.mp4 gets hostFrame metadata,
        // and its row is the one checked for a thumbnail.
        File older = jpeg(new File(dir, "100.mp4"), Color.GRAY, 1000000L);
        File newer = jpeg(new File(dir, "200.mp4"), Color.GRAY, 5000000L);
        hostFrame(newer.getAbsolutePath());

        C02_MyVideos videos = open(C02_MyVideos.class, intent);
        assertEquals("Total 2 video(s) found.", ((TextView) videos.findViewById(R.id.totalVideoTxt)).getText().toString());
        RecyclerView list = laidOut(videos, R.id.recycleviewvideos);
        assertEquals("200.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.textViewPrice)).getText().toString());
        assertEquals("100.mp4", ((TextView) list.getChildAt(1).findViewById(R.id.textViewPrice)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imageView)).getDrawable());

        list.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals("video/*", play.getType());
        assertOpensAs(older, play.getData());
        list.getChildAt(0).findViewById(R.id.txtshare).performClick();
        Intent share = shadowOf(videos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertOpensAs(newer, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Declining the dialog keeps the file. After each confirmed delete the list is laid out
        // again before the next row is used, and once both files are gone the nodata view shows.
        answerDelete(list, 1, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(older.exists());
        answerDelete(laidOut(videos, R.id.recycleviewvideos), 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        answerDelete(laidOut(videos, R.id.recycleviewvideos), 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.nodata).getVisibility());

        ((BottomNavigationView) videos.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        next(videos, C01_CreateEngVideo.class);
        videos.onBackPressed();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next(videos, A01_MainActivity.class).getFlags());
    }

    @Test
    public void emptyVideoFolderShowsTheEmptyView() {
        // Unlike the test above, nothing is written into the videos folder here, so the count text
        // is built with 0.
        C02_MyVideos videos = open(C02_MyVideos.class, myVideosIntent());
        assertEquals("Total 0 video(s) found.", ((TextView) videos.findViewById(R.id.totalVideoTxt)).getText().toString());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.nodata).getVisibility());
    }
}
