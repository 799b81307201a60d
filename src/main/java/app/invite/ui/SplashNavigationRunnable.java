package app.invite.ui;

import android.content.Intent;

import video.designerme.engagementinvite.A00_SplashScreen;
import video.designerme.engagementinvite.A01_MainActivity;

public class SplashNavigationRunnable implements Runnable {

    public final A00_SplashScreen splashActivity;

    public SplashNavigationRunnable(A00_SplashScreen splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // Start your app main activity
        Intent i = new Intent(splashActivity, A01_MainActivity.class);
        // The Intent is built on splashActivity but started through its context. Finishing
        // afterwards keeps Back from returning to the splash screen.
        splashActivity.context.startActivity(i);
        // close this activity
        splashActivity.finish();
    }
}
