/*
 * Runs the form whose values become a video. onCreate binds every input, count label and photo
 * button, hooks a watcher to each counted input, and asks FFmpegManager to load its binary with a
 * VideoStateListener. Picked photos come back through onActivityResult, which matches the request
 * code against the two inherited pickImage codes. It writes a JPEG copy into originalDir and keeps
 * its path in image1 or image2. CreateVideo runs validateInputs and only then starts
 * C03_MakeUserVideo, passing each text, both photo paths and a music path as string extras. Many
 * fields used here, such as the venue inputs, photo buttons, directories and back-press flag, are
 * inherited from StorageSetupActivity. They are all set in onCreate, so onCreate must run before
 * any other method.
 */
package video.designerme.engagementinvite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import app.common.util.helpers.ErrorLogger;
import app.invite.ui.BottomNavigationListener;
import app.invite.ui.ButtonTextWatcher;
import app.invite.ui.CaptionTextWatcher;
import app.invite.ui.DescriptionTextWatcher;
import app.invite.ui.DescriptionTextWatcher2;
import app.invite.ui.FirstLineWatcher;
import app.invite.ui.FooterTextWatcher;
import app.invite.ui.HeadlineTextWatcher;
import app.invite.ui.NameTextWatcher;
import app.invite.ui.PickImageClickListener;
import app.invite.ui.PickImageClickListener2;
import app.invite.ui.ResetFlagRunnable;
import app.invite.ui.SecondLineWatcher;
import app.invite.ui.StorageSetupActivity;
import app.invite.ui.SubheadingTextWatcher;
import app.invite.ui.SubtitleTextWatcher;
import app.invite.ui.ThirdLineWatcher;
import app.invite.ui.TitleTextWatcher;
import app.invite.ui.VideoDescriptionWatcher;
import app.invite.ui.VideoNoteWatcher;
import app.invite.ui.VideoStateListener;
import app.invite.ui.VideoTagWatcher;
import app.invite.ui.VideoTitleWatcher;
import ffmpeg.runner.FFmpegManager;

/**
 * The video form: the texts and two photos of the video. Make Video checks them and opens
 * C03_MakeUserVideo with every value it reads. Each input's hint names the value it holds.
 */
public class C01_CreateEngVideo extends StorageSetupActivity {

    // Inputs, each with its count label (the input's length) and limit label
    public EditText nameInput, subtitleInput, headlineEditText, subheadingEditText;
    public EditText titleEditText, captionEditText, descriptionEditText, buttonEditText, footerEditText;
    /**
     * titleInput to tagInput are the message 2 group. familyInput and contactInput get no labels
     * and no watcher, yet validateInputs requires the family text and checks the contact against
     * phoneNumberRegex.
     */
    public EditText titleInput, descriptionInput, noteInput, tagInput, familyInput, contactInput;
    public TextView nameCounter, nameLabel, subtitleCounter, subtitleLabel;
    public TextView headlineCountText, headlineLimitText, subheadingCountText, subheadingLimitText;
    public TextView titleCountText, titleLimitText, captionCountText, captionLimitText;
    public TextView descriptionCountText, descriptionLimitText, buttonCountText, buttonLimitText;
    public TextView footerCountText, footerLimitText, titleCount, titleMax, noteCount, noteMax, tagCount, tagMax;
    // Two watchers share the message 2 line 2 input, so these name the same two labels twice
    public TextView descriptionCounter, descriptionLabel, descriptionCount, descriptionMax;

    // The picked photos, copied as JPEG into originalDir
    public String image1, image2;

    /**
     * Created when the activity object is constructed, before onCreate, with a reference to this
     * activity; onCreate attaches it to the bottom bar.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView comes before the try and before every findViewById, which finds nothing
        // until the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c01_create_eng_video);
        // Every step below shares one try. If any step throws, logException records it and the
        // steps after it are skipped, leaving later fields null and later listeners unattached.
        try {
            checkStoragePermission();
            nameInput = findViewById(R.id.bride);
            nameCounter = findViewById(R.id.count_bride);
            nameLabel = findViewById(R.id.max_bride);
            subtitleInput = findViewById(R.id.groom);
            subtitleCounter = findViewById(R.id.count_groom);
            subtitleLabel = findViewById(R.id.max_groom);
            headlineEditText = findViewById(R.id.date);
            headlineCountText = findViewById(R.id.count_date);
            headlineLimitText = findViewById(R.id.max_date);
            subheadingEditText = findViewById(R.id.time);
            subheadingCountText = findViewById(R.id.count_time);
            subheadingLimitText = findViewById(R.id.max_time);
            // firstLineEdit, secondLineEdit, thirdLineEdit and their labels are inherited fields,
            // bound here like the others.
            firstLineEdit = findViewById(R.id.venue1);
            firstLineCount = findViewById(R.id.count_venue1);
            firstLineText = findViewById(R.id.max_venue1);
            secondLineEdit = findViewById(R.id.venue2);
            secondLineCount = findViewById(R.id.count_venue2);
            secondLineText = findViewById(R.id.max_venue2);
            thirdLineEdit = findViewById(R.id.venue3);
            thirdLineCount = findViewById(R.id.count_venue3);
            thirdLineText = findViewById(R.id.max_venue3);
            titleEditText = findViewById(R.id.message1);
            titleCountText = findViewById(R.id.count_message1);
            titleLimitText = findViewById(R.id.max_message1);
            captionEditText = findViewById(R.id.message1_2);
            captionCountText = findViewById(R.id.count_message1_2);
            captionLimitText = findViewById(R.id.max_message1_2);
            descriptionEditText = findViewById(R.id.message1_3);
            descriptionCountText = findViewById(R.id.count_message1_3);
            descriptionLimitText = findViewById(R.id.max_message1_3);
            buttonEditText = findViewById(R.id.message1_4);
            buttonCountText = findViewById(R.id.count_message1_4);
            buttonLimitText = findViewById(R.id.max_message1_4);
            footerEditText = findViewById(R.id.message1_5);
            footerCountText = findViewById(R.id.count_message1_5);
            footerLimitText = findViewById(R.id.max_message1_5);
            titleInput = findViewById(R.id.message2);
            titleCount = findViewById(R.id.count_message2);
            titleMax = findViewById(R.id.max_message2);
            descriptionInput = findViewById(R.id.message2_2);
            // Chained assignment: both pairs of fields point at the same two labels, so whichever
            // pair a watcher writes through, the same views change.
            descriptionCounter = descriptionCount = findViewById(R.id.count_message2_2);
            descriptionLabel = descriptionMax = findViewById(R.id.max_message2_2);
            noteInput = findViewById(R.id.message2_3);
            noteCount = findViewById(R.id.count_message2_3);
            noteMax = findViewById(R.id.max_message2_3);
            tagInput = findViewById(R.id.message2_4);
            tagCount = findViewById(R.id.count_message2_4);
            tagMax = findViewById(R.id.max_message2_4);
            familyInput = findViewById(R.id.family);
            contactInput = findViewById(R.id.contact);

            // The watchers are attached only after every view is bound, so by the time any text
            // change fires, each input and label field of this activity is already set.
            nameInput.addTextChangedListener(new NameTextWatcher(this));
            subtitleInput.addTextChangedListener(new SubtitleTextWatcher(this));
            headlineEditText.addTextChangedListener(new HeadlineTextWatcher(this));
            subheadingEditText.addTextChangedListener(new SubheadingTextWatcher(this));
            firstLineEdit.addTextChangedListener(new FirstLineWatcher(this));
            secondLineEdit.addTextChangedListener(new SecondLineWatcher(this));
            thirdLineEdit.addTextChangedListener(new ThirdLineWatcher(this));
            titleEditText.addTextChangedListener(new TitleTextWatcher(this));
            captionEditText.addTextChangedListener(new CaptionTextWatcher(this));
            descriptionEditText.addTextChangedListener(new DescriptionTextWatcher(this));
            buttonEditText.addTextChangedListener(new ButtonTextWatcher(this));
            footerEditText.addTextChangedListener(new FooterTextWatcher(this));
            titleInput.addTextChangedListener(new VideoTitleWatcher(this));
            // This input carries two watchers, and both are called on each change of its text.
            descriptionInput.addTextChangedListener(new DescriptionTextWatcher2(this));
            descriptionInput.addTextChangedListener(new VideoDescriptionWatcher(this));
            noteInput.addTextChangedListener(new VideoNoteWatcher(this));
            tagInput.addTextChangedListener(new VideoTagWatcher(this));

            // button1, button2, imageView1 and imageView2 are inherited. Each photo has its own
            // pick listener, and onActivityResult later tells the two results apart by request
            // code.
            button1 = findViewById(R.id.photo1);
            button2 = findViewById(R.id.photo2);
            imageView1 = findViewById(R.id.image1);
            imageView2 = findViewById(R.id.image2);
            button1.setOnClickListener(new PickImageClickListener(this));
            button2.setOnClickListener(new PickImageClickListener2(this));

            BottomNavigationView navView = findViewById(R.id.navigation);
            navView.setOnNavigationItemSelectedListener(navListener);

            // The manager is kept in an inherited field, and loadBinary is handed a
            // VideoStateListener built on this activity.
            ffmpegManager = FFmpegManager.getInstance(this);
            ffmpegManager.loadBinary(new VideoStateListener(this));
        } catch (Exception e) {
            // The failure is only logged. The user sees nothing, and the form keeps whatever was
            // bound before it.
            logException(e);
        }
    }

    /**
     * Clears both request codes, so that only the picker launched next matches its result.
     */
    public void resetRequestCodes() {
        // Zero marks a code as cleared. Both codes are cleared together, and onActivityResult
        // compares the incoming code with pickImage1RequestCode before pickImage2RequestCode.
        pickImage1RequestCode = 0;
        pickImage2RequestCode = 0;
    }

    /**
     * Copies the picked photo into originalDir as a JPEG and shows it: request code 1 gives the
     * first photo, 2 the second.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass gets every result first, whatever its code.
        super.onActivityResult(requestCode, resultCode, data);
        // The first photo's code is tested first, so if both fields hold the same value the result
        // goes to imageView1. A code matching neither gives null, and the result is dropped.
        ImageView preview = requestCode == pickImage1RequestCode ? imageView1
                : requestCode == pickImage2RequestCode ? imageView2 : null;
        // A cancelled picker, a missing intent or an unknown request code all leave both previews
        // and both paths untouched.
        if (resultCode != RESULT_OK || data == null || preview == null) {
            return;
        }
        try {
            // Reads the picked content uri through the content resolver and decodes it at full
            // size.
            Bitmap photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            // The file name comes from the request code: code 2 writes photo2.jpg in originalDir.
            // A later pick with the same code overwrites the earlier copy.
            File copy = new File(originalDir, "photo" + requestCode + ".jpg");
            FileOutputStream out = new FileOutputStream(copy);
            // JPEG at quality 90, so the copy is lossy even when the picked file was not.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            preview.setImageBitmap(photo);
            // The path is stored only after the copy is written and closed, so a failure anywhere
            // above leaves image1 or image2 as it was.
            if (preview == imageView1) {
                image1 = copy.getAbsolutePath();
            } else {
                image2 = copy.getAbsolutePath();
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Opens C03_MakeUserVideo with the form's values when validateInputs passes.
     */
    public void CreateVideo(View v) {
        // Nothing is started while any check fails; validateInputs has already shown the reason.
        if (validateInputs()) {
            Intent intent = new Intent(this, C03_MakeUserVideo.class);
            // Extra keys follow the layout id names (bride, groom, venue1 and so on) rather than
            // the field names. The texts go exactly as typed, with no trimming or case change.
            intent.putExtra("bride", nameInput.getText().toString());
            intent.putExtra("groom", subtitleInput.getText().toString());
            intent.putExtra("family", familyInput.getText().toString());
            intent.putExtra("date", headlineEditText.getText().toString());
            intent.putExtra("time", subheadingEditText.getText().toString());
            intent.putExtra("venue1", firstLineEdit.getText().toString());
            intent.putExtra("venue2", secondLineEdit.getText().toString());
            intent.putExtra("venue3", thirdLineEdit.getText().toString());
            intent.putExtra("message1", titleEditText.getText().toString());
            intent.putExtra("message1_2", captionEditText.getText().toString());
            intent.putExtra("message1_3", descriptionEditText.getText().toString());
            intent.putExtra("message1_4", buttonEditText.getText().toString());
            intent.putExtra("message1_5", footerEditText.getText().toString());
            intent.putExtra("message2", titleInput.getText().toString());
            intent.putExtra("message2_2", descriptionInput.getText().toString());
            intent.putExtra("message2_3", noteInput.getText().toString());
            intent.putExtra("message2_4", tagInput.getText().toString());
            intent.putExtra("contact", contactInput.getText().toString());
            // Both paths are non-null here, because validateInputs rejects a form that is missing
            // either photo.
            intent.putExtra("image1", image1);
            intent.putExtra("image2", image2);
            // Joined by plain concatenation, so resourcesDirPath has to end with a separator for
            // this to name a file inside it.
            intent.putExtra("music", resourcesDirPath + "ring_ceremony_invitation_song.mp3");
            startActivity(intent);
        }
    }

    /**
     * As B02_UserCardDetail.validateInputs: only the first empty required input, in this order,
     * gets an error mark, and every failure shows a snackbar. Then the contact must be ten digits
     * and both photos picked.
     */
    public boolean validateInputs() {
        EditText[] required = {nameInput, subtitleInput, familyInput, headlineEditText, subheadingEditText,
                firstLineEdit, titleEditText, titleInput};
        // Example: with name and subtitle filled but family empty, only familyInput is marked, and
        // the loop returns before looking at the headline. A bad contact is not reported until
        // every required input has text.
        for (EditText input : required) {
            if (ErrorLogger.isEmpty(input)) {
                // The message is built from the input's hint, so changing a hint in the layout
                // changes this error text.
                input.setError("Please Enter " + input.getHint() + "..");
                return showFormError("Please Enter Detail..");
            }
        }
        // contactInput is not in the required array, so the pattern alone decides whether an empty
        // contact is accepted.
        if (!ErrorLogger.matchesPattern(contactInput, phoneNumberRegex)) {
            contactInput.setError("Please Enter 10 Digit Contact No..");
            return showFormError("Please Enter Detail..");
        }
        // Checked last. A photo counts as picked only once onActivityResult has saved its copy.
        if (image1 == null || image2 == null) {
            return showFormError("Please Select Both Photos..");
        }
        return true;
    }

    /**
     * Always returns false, so each check can return its result directly.
     */
    private boolean showFormError(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        return false;
    }

    /**
     * The first press only warns; a second press within 2 s, before ResetFlagRunnable clears the
     * flag, leaves.
     */
    @Override
    public void onBackPressed() {
        // isDialogShowing is an inherited flag. The first press sets it, and ResetFlagRunnable
        // clears it two seconds later.
        if (isDialogShowing) {
            super.onBackPressed();
        } else {
            isDialogShowing = true;
            Snackbar.make(findViewById(android.R.id.content),
                    "Please click BACK again to exit", Snackbar.LENGTH_LONG).show();
            // new Handler() binds to the calling thread's looper, which here is the main thread.
            new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
        }
    }

    private void logException(Exception e) {
        // Only the top frame is used, the method and line where the exception was thrown.
        StackTraceElement[] stackTrace = e.getStackTrace();
        StringBuilder builder = new StringBuilder();
        // Builds the console line. appendLocation puts the method name and label first;
        // appendError then adds the line number, label and exception, prints the line, and hands
        // back an empty builder.
        ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
        StringBuilder logBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
        ErrorLogger.appendLocation(stackTrace[0], logBuilder, " Line:-");
        ErrorLogger.logError(stackTrace[0], logBuilder, " Error:- ", e, "cmd");
    }
}
