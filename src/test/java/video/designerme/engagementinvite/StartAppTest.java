/*
 * Starts the app the way a launcher does, checks the hand-off from the first screen to
 * A01_MainActivity, then prints the main screen for reading. The launcher activity is resolved
 * from the package's MAIN/LAUNCHER intent and built. The main looper is then advanced by the
 * splash delay so the splash's timed step runs. The intent that step started is used to open the
 * main screen, whose visible view tree print walks.
 */
package video.designerme.engagementinvite;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a launcher would: the manifest's launcher activity, then the
 * screen it opens, and prints what that main screen shows (README: start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first resolved activity and throws if the package declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();
        System.out.println("Launcher: " + launcherClass.getSimpleName());

        // idleFor moves the looper's clock forward by A00_SplashScreen.splashDelay, so tasks
        // posted with that delay run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(A00_SplashScreen.splashDelay));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(A01_MainActivity.class.getName(), next.getComponent().getClassName());

        // Opening the main screen with the intent the splash started reproduces its real launch,
        // extras and flags included.
        Activity main = Robolectric.buildActivity(A01_MainActivity.class, next).setup().get();
        System.out.println("Main screen: " + main.getTitle());
        print(main.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree, so nothing inside a gone container is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id get an empty name, so they are never printed as named
        // clickables.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Non-empty text wins over the id name, so a labelled button prints its label. Children
        // keep the same indent, so the output is a flat list in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        } else if (view.isClickable() && !name.isEmpty()) {
            System.out.println(indent + "[" + name + "] (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
