/*
 * Activity that prepares the app's folders on external storage and holds shared helpers and many
 * public fields for screen code. Setup goes through checkStoragePermission: if write access is
 * already held it calls createAppDirectories and then copyBundledAssets; otherwise it requests the
 * permission, and onRequestPermissionsResult runs the same two steps on a grant or closes the
 * activity on a refusal. The directory step must come first, because each asset copy writes into
 * the resources folder. It also builds Facebook native ads into a NativeAdLayout and gives text
 * helpers and a FileProvider uri for sharing saved files.
 */
package app.invite.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ffmpeg.runner.FFmpegManager;
import pl.droidsonroids.gif.GifImageView;
import video.designerme.engagementinvite.R;

public class StorageSetupActivity extends AppCompatActivity {

    // Storage
    public String appFolderName = "EngagementVideoMaker";
    /**
     * Folder names; the path fields below are built from them when the object is constructed, so
     * changing one later moves no path.
     */
    public String resourcesFolderName = ".resources";
    public String videosFolderName = "videos";
    public String originalFolderName = "original";
    public String cardFolderName = "mycard";


    // Storage Paths
    public String appDirPath = Environment.getExternalStorageDirectory() + File.separator + appFolderName;
    /**
     * Field initializers run in declaration order, so the name fields must stay above these, or
     * the paths would contain the text "null". Only resourcesDirPath ends with a separator, giving
     * .../EngagementVideoMaker/.resources/; copyResourceToFile adds another, and File collapses
     * the doubled separator.
     */
    public String resourcesDirPath = Environment.getExternalStorageDirectory() + File.separator + appFolderName + File.separator + resourcesFolderName + File.separator;
    public String videosDirPath = Environment.getExternalStorageDirectory() + File.separator + appFolderName + File.separator + videosFolderName;
    /**
     * original sits inside .resources, not directly in the app folder.
     */
    public String originalDirPath = Environment.getExternalStorageDirectory() + File.separator + appFolderName + File.separator + resourcesFolderName + File.separator + originalFolderName;
    public String cardDirPath = Environment.getExternalStorageDirectory() + File.separator + appFolderName + File.separator + cardFolderName;


    // Global Storage Objects
    public File appDir;
    /**
     * These File objects stay null until createAppDirectories assigns them, which only happens
     * once the permission is held.
     */
    public File resourcesDir;
    public File originalDir;
    public File videosDir;
    public File cardDir;

    // Request Codes
    public static int pickImage1RequestCode = 1;
    /**
     * Static and mutable, so all instances share one value; a listener that reassigns
     * pickImage2RequestCode changes it everywhere until it is set again.
     */
    public static int pickImage2RequestCode = 2;


    // Activity Shared Storage
    public File pendingFile;

    /**
     * Handles the answer to the request made in checkStoragePermission. requestCode is not
     * compared, so the first result of whatever request this activity made decides between setup
     * and closing; a cancelled dialog gives empty arrays and takes the closing branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Reached only with a non-empty result array, so permissions[0] exists here.
            Log.e("cmd", "Permission: " + permissions[0] + "was " + grantResults[0]);

            // ---- Create Directories
            createAppDirectories();

            // --- Copy Bundled Assets
            copyBundledAssets();


        } else {
            // Permission denied: close the app
            finish();
            // After finish, moveTaskToBack(true) sends the whole task to the background, so the
            // user leaves the app instead of seeing an earlier screen.
            moveTaskToBack(true);
        }
    }


    /**
     * Returns true only when setup ran during this call; false means the request dialog is up and
     * setup is left to onRequestPermissionsResult. Below API 23 the && stops at the version test,
     * since the permission is granted at install.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e("cmd","Permission is revoked");

            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(StorageSetupActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);

            return false;
        }

        //You already have the permission, just go ahead.
        Log.e("cmd","Permission is granted");
        // Setup runs on every call that finds the permission, but mkdir and copyResourceToFile
        // skip whatever already exists, so repeats do little work.
        createAppDirectories();

        // --- Copy Bundled Assets
        copyBundledAssets();

        return true;
    }





    // ------------- Methods


    // To capitalise TitleCase Title of Font Family
    public String toTitleCase(final String s)
    {
        // Title-cases each run of ASCII letters and leaves every other character in place: "bevan
        // REGULAR" becomes "Bevan Regular", and "font2go" becomes "Font2Go" because the digit ends
        // a run.
        final StringBuffer sb = new StringBuffer();

        // pass in regex - match the first character of a string regex.
        // the first character in a string is the start of a word.
        final Matcher m = Pattern.compile( "([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE ).matcher( s );

        // appendReplacement copies the text before each match, then the rebuilt word; the
        // replacement holds only letters, so no $ or backslash escaping is needed.
        while ( m.find() )
            m.appendReplacement( sb, m.group( 1 ).toUpperCase() + m.group( 2 ).toLowerCase() );

        // appendTail adds what follows the last run; input with no letters comes back unchanged,
        // and an empty string returns empty.
        return m.appendTail( sb ).toString();
    }



    /**
     * Right-aligns s in a field n characters wide by prepending spaces: padLeft("7", 3) gives "
     * 7". A string already n or longer, and any n of zero or less, is returned as is; a null s
     * throws NullPointerException at length().
     */
    public String padLeft(String s, final int n) {

        if( s.length() >= n ) {
            return s;
        }

        final StringBuilder sb = new StringBuilder();

        // Adds n minus the length of s spaces; for "42" and n of 5 the loop stops after three.
        while( sb.length() < n - s.length()) {
            sb.append(' ');
        }

        sb.append(s);
        return sb.toString();
    }


    /**
     * The content uri, from the manifest's FileProvider, through which another app opens a saved
     * card or video. A bare path has no scheme, and a file uri may not leave the app from API 24.
     */
    public static Uri shareableUri(Context context, File file) {
        // The authority must equal the provider authority declared in the manifest, and
        // getUriForFile throws IllegalArgumentException for a file outside the paths that provider
        // exposes.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }


    /**
     * Used with String.matches, the whole input must be exactly ten digits: "0123456789" passes,
     * while "+910123456789" or "01234 56789" fails.
     */
    public String phoneNumberRegex = "[0-9]{10}";


    /**
     * Copies one raw or drawable resource byte for byte into the resources folder under fileName.
     * An existing file is left alone, so a changed bundled resource is not recopied over an older
     * copy.
     */
    public void copyResourceToFile(int resourceId, String fileName) { // This function is used to create new file and COPY (from raw or drawable) if DOESN'T EXISTS . . . .


        Log.e("cmd", "Started - new file copy : " + fileName );
        Resources res = getResources();

        File fileDown = new File(resourcesDirPath + File.separator + fileName);

        if (fileDown.exists()) {
            Log.e("cmd", "Skipped - new file copy already exists : " + fileName);
            return;
        }

        try {
            InputStream instream = res.openRawResource(resourceId);
            FileOutputStream outstream = null;
            // Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buf = new byte[1024];
            int len;
            try {
                outstream = new FileOutputStream(fileDown);
                while ((len = instream.read(buf)) > 0) {
                    //Write to OutputStream
                    outstream.write(buf, 0, len);
                }
            } finally {
                // The finally block closes both streams whether or not the loop finished, so the
                // Done log is written even when a write failed.
                instream.close();
                if (outstream != null) outstream.close();
                Log.e("cmd","Done - new file copy created : " + fileName);

            }
        } catch (Resources.NotFoundException e) {
            // The resource id was not found, so no target file was opened and there is nothing to
            // delete; context is this activity, so the toast shows here.
            Toast.makeText(context, "Image may not work properly", Toast.LENGTH_LONG).show();
            Log.d("exceptioncopy", e.getMessage());
        } catch (FileNotFoundException e) {
            // FileOutputStream could not create the target, for example when the resources folder
            // is missing. This catch must stay above IOException, its superclass, or it would be
            // unreachable and fail to compile.
            Toast.makeText(context, "Image may not work properly", Toast.LENGTH_LONG).show();
            Log.d("exceptioncopy", e.getMessage());
        } catch (IOException e) {
            // A copy broken off midway is deleted, so the next launch copies the file again.
            fileDown.delete();
            // trace[0] is the frame where the exception was thrown, so the log names that method
            // and line.
            StackTraceElement[] trace = e.getStackTrace();
            Log.d("cmd", trace[0].getMethodName() + " Line:-" + trace[0].getLineNumber() + " Error:- " + e.getMessage());

            return;
        }
    }




    /**
     * Guards a dialog against opening twice; ResetFlagRunnable sets it back to false.
     */
    public boolean isDialogShowing = false;

    /**
     * sampleAdParent is the id of a NativeAdLayout in this activity. It is filled only from
     * onAdLoaded. Errors are only logged, so on failure the container stays empty.
     */
    public void loadNativeAd(final int sampleAdParent, final String PLACEMENT_ID, final Context context){

        // The ad is created against this activity, while the container id and the given context go
        // to FacebookAdListener along with the ad.
        final NativeAd nativeAd = new NativeAd(this, PLACEMENT_ID);
        // The listener is attached before loadAd, so it is in place for every callback of this
        // load.
        nativeAd.setAdListener(new FacebookAdListener(this, nativeAd, sampleAdParent, context));

        // Request an ad
        nativeAd.loadAd();

    }


    /**
     * Builds the ad view from fb_native_ad_layout inside the NativeAdLayout with id sampleAdParent
     * and binds nativeAd to it. That id must exist in the current layout, or the lookup gives null
     * and addView throws.
     */
    public void populateNativeAd(NativeAd nativeAd, int sampleAdParent, Context context) {
        // Releases any views from an earlier registration of this ad, so
        // registerViewForInteraction below can bind it afresh.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = (NativeAdLayout)findViewById(sampleAdParent);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, nativeAdLayout, false);

        // The layout was inflated with attachToRoot false so the LinearLayout root comes back for
        // the cast; it is attached here explicitly.
        nativeAdLayout.addView(adView);


        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        // The choices container is looked up in the whole activity after adView is attached, so
        // one inside fb_native_ad_layout is found too.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Cleared first, so a repeat call does not stack a second AdOptionsView.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action, so the rest of the
        // ad view does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable views.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }



    /**
     * Creates the folder tree on external storage, parent before child, because mkdir makes one
     * level and fails when the parent is missing: EngagementVideoMaker first, then .resources,
     * videos and mycard in it, then original in .resources. mkdir returns false for a folder that
     * already exists, so each created message is logged only the first time.
     */
    public final void createAppDirectories(){

        /**
         * @Note: This function will create Directories in the SD Card
         */

        // App Directory
        appDir = new File(appDirPath);


        try{
            // A failure here is only logged; the children below are then skipped by their exists
            // checks, while their File fields are still assigned.
            if(appDir.mkdir()) {

                Log.d("Directory", "EngagementVideoMaker Directory created");
            }
        }catch(Exception e){
            Log.d("Directory", e.getMessage());
        }


        // Resources Directory
        resourcesDir = new File(resourcesDirPath);

        if(appDir.exists()) {
            try{
                if(resourcesDir.mkdir()) {

                    Log.d("Directory", "EngagementVideoMaker/resources Directory created");
                }
            }catch(Exception e){
                Log.d("Directory", e.getMessage());
            }
        }

        // Video Directory
        videosDir = new File(videosDirPath);

        if(appDir.exists()) {
            try{
                if(videosDir.mkdir()) {

                    System.out.println("EngagementVideoMaker/videos Directory created");
                }
            }catch(Exception e){
                Log.d("Directory", e.getMessage());
            }
        }


        // Original Directory
        originalDir = new File(originalDirPath);

        // original depends on .resources, not on the app folder, so it is checked against
        // resourcesDir.
        if(resourcesDir.exists()) {
            try{
                if(originalDir.mkdir()) {

                    System.out.println("EngagementVideoMaker/resources/original Directory created");
                }
            }catch(Exception e){
                Log.d("Directory", e.getMessage());
            }
        }



        // Card Directory
        cardDir = new File(cardDirPath);

        if(appDir.exists()) {
            try{
                if(cardDir.mkdir()) {

                    System.out.println("EngagementVideoMaker/card Directory created");
                }
            }catch(Exception e){
                Log.d("Directory", e.getMessage());
            }
        }

    }


    /************************************************************************/
    /**
     * @Note:  This function will Copy Images which are Bundled With Apk to the Resources Folder in the SD Card
     */

    public void copyBundledAssets() {

        // Copy all bundled assets from drawable resources to SDCard Resources Folder
        copyResourceToFile(R.drawable.f1_ganesha, "f1_ganesha.png");
        // Thirteen files are copied, each by its own call, so a failure caught inside one does not
        // stop the rest. The target names must match what other code opens, such as
        // lobsterFontFile and bevanFontFile.
        copyResourceToFile(R.drawable.f2_frame, "f2_frame.png");
        copyResourceToFile(R.drawable.f2_ring, "f2_ring.gif");
        copyResourceToFile(R.drawable.f3_frame, "f3_frame.png");
        copyResourceToFile(R.drawable.f4_frame, "f4_frame.png");
        copyResourceToFile(R.drawable.f5_frame, "f5_frame.gif");
        copyResourceToFile(R.drawable.f5_title, "f5_title.png");
        copyResourceToFile(R.drawable.f6_frame, "f6_frame.png");
        copyResourceToFile(R.drawable.f7_frame, "f7_frame.png");
        copyResourceToFile(R.drawable.bg, "bg.jpeg");

        // Music
        copyResourceToFile(R.raw.ring_ceremony_invitation_song, "ring_ceremony_invitation_song.mp3");

        // Font
        copyResourceToFile(R.raw.bevan, "bevan.ttf");
        copyResourceToFile(R.raw.lobster, "lobster.ttf");

    }


    // Activity Global Variables

    // Main Screen Views
    public FloatingActionButton rateFab;
    public FloatingActionButton shareFab;
    public LinearLayout makeCardLayout;
    public LinearLayout makeVideoLayout;

    // Shown by the list screens when there is nothing to list
    public View emptyView;

    // Chosen Card Design
    public String cardNo;
    public String cardName;
    public String cardDesign;


    // Camera-Gallery Views
    public LinearLayout layout1;
    public ImageView imageView1;

    public LinearLayout layout2;
    public ImageView imageView2;

    public LinearLayout layout3;
    public ImageView imageView3;

    public ImageView imageView4;

    public GifImageView gifImageView;

    // Fonts
    public String lobsterFontFile = "lobster.ttf" ;
    /**
     * These names equal the font files copyBundledAssets writes, so each font sits at
     * resourcesDirPath plus this name.
     */
    public String bevanFontFile = "bevan.ttf" ;


    // Edit Texts
    public EditText secondLineEdit;
    public EditText firstLineEdit;
    public EditText thirdLineEdit;
    public EditText editText4;
    public EditText editText5;
    public EditText editText6;
    public EditText editText7;
    public EditText editText8;
    public EditText editText9;
    public EditText editText10;
    public EditText editText11;
    public EditText editText12;
    public EditText editText13;
    public EditText editText14;
    public EditText editText15;
    public EditText editText16;
    public EditText editText17;
    public EditText editText18;
    public EditText editText19;
    public EditText editText20;
    public EditText editText21;
    public EditText editText22;


    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public String text12;
    public String text13;
    public String text14;
    public String text15;
    public String text16;
    public String text17;
    public String text18;
    public String text19;
    public String text20;
    public String text21;
    public String text22;
    public String text23;
    public String text24;
    public String text25;
    public String text26;
    public String text27;
    public String text28;


    // Video Selections
    public ArrayList<File> selectedFiles = new ArrayList<File>();
    public TextView textView20;
    public View view;


    public TextView textView33;

    public TextView textView36;

    public TextView textView37;

    public TextView textView38;


    public Bitmap previewBitmap;
    public Bitmap overlayBitmap;
    public FloatingActionButton fab1;
    public FloatingActionButton fab2;
    public Button button1;
    public FloatingActionButton fab3;
    public Button button2;
    public FloatingActionButton fab4;
    public Button button3;


    public FFmpegManager ffmpegManager ;


    // Lists
    public RecyclerView recyclerView;
    public RecyclerView secondRecyclerView;
    public RecyclerView.Adapter recyclerAdapter;


    // Text Views
    public TextView secondLineCount;
    public TextView secondLineText;
    public TextView firstLineCount;
    public TextView firstLineText;
    public TextView thirdLineCount;
    public TextView thirdLineText;
    public TextView textView1;
    public TextView textView2;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    public TextView textView6;
    public TextView textView7;
    public TextView textView8;
    public TextView textView9;
    public TextView textView10;
    public TextView textView11;
    public TextView textView12;
    public TextView textView13;
    public TextView textView14;
    public TextView textView15;
    public TextView textView16;
    public TextView textView17;
    public TextView textView18;
    public TextView textView19;
    public TextView textView21;
    public TextView textView22;
    public TextView textView23;
    public TextView textView24;
    public TextView textView25;
    public TextView textView26;
    public TextView textView27;
    public TextView textView28;

    /**
     * Holds this same activity as a Context; the toasts in copyResourceToFile use it.
     */
    public Context context = this;

    // States

    public boolean isTextValid = false;
    /**
     * VideoStateListener sets this to true in onStart and back to false in onFinish.
     */
    public boolean isUploading = false;

}
