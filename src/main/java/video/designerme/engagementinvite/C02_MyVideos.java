/*
 * Lists the videos found in the inherited videosDirPath directory, newest first, in a
 * RecyclerView, with an empty-state view and a native ad. onCreate binds the bottom navigation,
 * recycler view and empty view before it calls loadVideos. loadVideos depends on both of those
 * inherited view fields already being set. Both back and the up arrow restart A01_MainActivity in
 * a cleared task instead of returning to the previous screen.
 */
package video.designerme.engagementinvite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;

import app.invite.ui.StorageSetupActivity;
import app.invite.ui.VideoAdapter;
import app.invite.ui.VideosNavigationListener;
import app.common.util.helpers.ErrorLogger;

import java.io.File;
import java.util.Date;

public class C02_MyVideos extends StorageSetupActivity {
    /**
     * Built when the activity is constructed, with this activity, and attached to the bottom
     * navigation in onCreate.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new VideosNavigationListener(this);

    /**
     * Appends the sorted files to the inherited selectedFiles list and gives that list, emptyView
     * and recyclerView to a new VideoAdapter.
     */
    public void loadVideos(Context context) {
        try {

            File mediaStorageDir = new File(videosDirPath);
            Log.d("PathVideo", videosDirPath);
            File[] files = mediaStorageDir.listFiles();
            // listFiles returns null when the path is not a readable directory. In that case
            // neither the count text nor the empty view is changed.
            if (files != null) {
                System.out.println("Sort files in ascending order base on last modification date");
                TextView txtTotalVideos = findViewById(R.id.totalVideoTxt);
                txtTotalVideos.setText("Total " + files.length + " video(s) found.");
                if (files.length != 0) {
                    // The ad SDK is initialised and a native ad requested only when at least one
                    // file exists.
                    AudienceNetworkAds.initialize(this);
                    loadNativeAd(R.id.native_ad_container, getString(R.string.fb_native_ad), context);
                    // Every pair i, j across the whole array is compared, and the two files are
                    // swapped when files[i] is newer. This ends with the newest file first and
                    // takes n squared comparisons. Example with times 1,3,2: at i=1 the array
                    // becomes 3,1,2, and at i=2 it becomes 3,2,1.
                    for (int i = 0; i < files.length; ++i) {
                        for (int j = 0; j < files.length; ++j) {
                            if (files[i].lastModified() > files[j].lastModified()) {
                                File temp = files[i];

                                files[i] = files[j];
                                files[j] = temp;
                            }
                        }
                    }
                    // Prints a debug line for each file, and the list keeps the sorted order.
                    for (int i = 0; i < files.length; ++i) {
                        File file = files[i];
                        System.out.printf(i + "File: %s - " + new Date(file.lastModified()) + "\n" + file.lastModified(), file.getName());
                        selectedFiles.add(file);
                    }

                    recyclerAdapter = new VideoAdapter(selectedFiles, context, emptyView, recyclerView);
                    recyclerView.setAdapter(recyclerAdapter);
                } else {
                    // In the empty case no ad is requested and no adapter is set.
                    emptyView.setVisibility(View.VISIBLE);
                    Log.d("length out", String.valueOf(files.length));
                }
            }
        } catch (Exception ex) {
            StackTraceElement[] stackTrace = ex.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder logBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", ex);
            ErrorLogger.appendLocation(stackTrace[0], logBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], logBuilder, " Error:- ", ex, "cmd");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, A01_MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this screen and everything below it from the
        // task, so back from the main screen does not return here. super.onBackPressed is not
        // called.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.b02_myvideos);
        try {
            checkStoragePermission();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            BottomNavigationView bottomNavigationView = findViewById(R.id.nav_view);
            bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavListener);
            // recyclerView and emptyView must be assigned before loadVideos, which passes them to
            // the adapter or shows emptyView.
            recyclerView = findViewById(R.id.recycleviewvideos);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            emptyView = findViewById(R.id.nodata);
            getSupportActionBar().setTitle("Engagement Video");
            loadVideos(context);
        } catch (
                Exception ex) {
            StackTraceElement[] stackTrace = ex.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder logBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", ex);
            ErrorLogger.appendLocation(stackTrace[0], logBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], logBuilder, " Error:- ", ex, "cmd");
        }
    }
}
