/*
 * Shows the splash layout and, through a Handler, runs SplashNavigationRunnable once after
 * splashDelay milliseconds, handing it this activity.
 */
package video.designerme.engagementinvite;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.invite.ui.SplashNavigationRunnable;
import app.invite.ui.StorageSetupActivity;

public class A00_SplashScreen extends StorageSetupActivity {
    /**
     * Delay in milliseconds, 1000 here; it is static and not final, so any code can change it
     * before onCreate reads it.
     */
    public static int splashDelay=1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a00_flash_screen);

        try {
            // A Handler made in onCreate binds to the main thread's looper, so the runnable runs
            // on the UI thread.
            Handler handler=new Handler();
            handler.postDelayed(new SplashNavigationRunnable(this),splashDelay);

        }
        catch (Exception e) {

            StackTraceElement[] stackTraceElements = e.getStackTrace();
            System.out.println(stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
            Log.d("cmd", stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
        }
    }
}
