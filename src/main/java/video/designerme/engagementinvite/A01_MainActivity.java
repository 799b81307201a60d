/*
 * Sets up the main screen. After a storage permission check, it wires the rate and share floating
 * buttons and the make-card and make-video panels to their click listeners, then starts Audience
 * Network and requests a native ad into native_ad_container. The view fields and context are
 * inherited from StorageSetupActivity.
 */
package video.designerme.engagementinvite;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.AudienceNetworkAds;

import app.invite.ui.OpenCreateCardClickListener;
import app.invite.ui.OpenVideoMakerClickListener;
import app.invite.ui.RateClickListener;
import app.invite.ui.ShareAppClickListener;
import app.invite.ui.StorageSetupActivity;

public class A01_MainActivity extends StorageSetupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a01_mainscreeen);
        // All setup shares one try block, so the first exception, such as a missing view leaving a
        // field null, skips every later step and is only logged.
        try {

            checkStoragePermission();

            rateFab =(FloatingActionButton) findViewById(R.id.fabrate);
            shareFab=(FloatingActionButton) findViewById(R.id.fabshare);
            rateFab.setOnClickListener(new RateClickListener(this));
            shareFab.setOnClickListener(new ShareAppClickListener(this));
            // Both buttons get the same #ff9933 tint as a one-colour ColorStateList, so pressed
            // and normal states look alike.
            rateFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff9933")));
            shareFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff9933")));
            /*
              Register click listeners for the make card and make video layouts.
             */
            makeCardLayout=(LinearLayout)findViewById(R.id.make_card);
            makeVideoLayout=(LinearLayout)findViewById(R.id.make_video);
            makeCardLayout.setOnClickListener(new OpenCreateCardClickListener(this));
            makeVideoLayout.setOnClickListener(new OpenVideoMakerClickListener(this));

            /**
             * Facebook Native Ad
             */
            AudienceNetworkAds.initialize(this);
            // The SDK is initialised on the line above, before this request is made.
            loadNativeAd(R.id.native_ad_container,getString(R.string.fb_native_ad),context);


        }

        catch (Exception e) {

            StackTraceElement[] stackTraceElements = e.getStackTrace();
            System.out.println(stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
            Log.d("cmd", stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
        }
    }
}
