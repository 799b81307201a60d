/*
 * Drives A01_MainActivity under Robolectric and checks what its startup, permission callback,
 * buttons and ad listener leave behind: folders and copied assets on external storage, intents
 * recorded by the shadow activity, and views in the ad container. Each test opens a fresh activity
 * through open(). Tests that need startup setup grant write-storage permission on the shadow
 * application before opening. The permission test leaves it ungranted and delivers the user's
 * answer by calling onRequestPermissionsResult itself.
 */
package video.designerme.engagementinvite;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.invite.ui.FacebookAdListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One array serves both to grant the permission on the shadow application and as the
     * permissions argument handed to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * setup() takes the activity through create, start and resume, so whatever it does at startup
     * has finished before a test inspects it.
     */
    private A01_MainActivity open() {
        return Robolectric.buildActivity(A01_MainActivity.class).setup().get();
    }

    @Test
    public void grantedStorageCreatesFoldersAndCopiesBundledFilesWithoutOverwriting() throws Exception {
        // bg.jpeg is written with the text mine before the activity starts, so the last check can
        // tell a skipped copy from an overwritten one.
        File app = new File(Environment.getExternalStorageDirectory(), "EngagementVideoMaker");
        File resources = new File(app, ".resources");
        resources.mkdirs();
        Files.write(new File(resources, "bg.jpeg").toPath(), "mine".getBytes());
        // The grant comes before open(). In permissionAnswerRunsSetupOrFinishes, which has no
        // grant, the videos folder does not exist after startup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);

        open();

        for (String dir : new String[]{".resources/original", "videos", "mycard"}) {
            assertTrue(dir, new File(app, dir).isDirectory());
        }
        String[] bundled = {"f1_ganesha.png", "f2_frame.png", "f2_ring.gif", "f3_frame.png", "f4_frame.png",
                "f5_frame.gif", "f5_title.png", "f6_frame.png", "f7_frame.png", "bg.jpeg",
                "ring_ceremony_invitation_song.mp3", "bevan.ttf", "lobster.ttf"};
        // A length above zero shows each bundled file was copied with content, not merely created
        // empty.
        for (String name : bundled) {
            assertTrue(name, new File(resources, name).length() > 0);
        }
        // The preseeded file still holds mine, so a file that already exists is left in place
        // rather than replaced.
        assertEquals("mine", new String(Files.readAllBytes(new File(resources, "bg.jpeg").toPath())));
    }

    @Test
    public void permissionAnswerRunsSetupOrFinishes() {
        A01_MainActivity granted = open();
        assertFalse(new File(granted.videosDirPath).exists());
        // Calling the callback directly plays the user's reply. A granted result must run the same
        // folder and asset setup that startup runs when permission is already held.
        granted.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(granted.videosDirPath).isDirectory());
        assertTrue(new File(granted.resourcesDirPath, "lobster.ttf").exists());

        A01_MainActivity refused = open();
        refused.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        A01_MainActivity main = open();
        main.findViewById(R.id.fabrate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.invitemaker", rate.getDataString());
    }

    @Test
    public void shareOffersNamePitchAndLink() {
        A01_MainActivity main = open();
        main.findViewById(R.id.fabshare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser as its EXTRA_INTENT. Its text joins the app
        // name, a pitch line and the store link with newlines.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Engagement Invitation Card & Video Maker\n"
                + "Create Free Amazing Invitation Card And Video Using This App ,\n"
                + "https://play.google.com/store/apps/details?id=com.example.invitemaker",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tilesOpenTheMakersOnTopOfTheMainScreen() {
        A01_MainActivity main = open();
        main.findViewById(R.id.make_card).performClick();
        assertEquals(B01_CreateEngCard.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.make_video).performClick();
        assertEquals(C01_CreateEngVideo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Neither tile finishes the main screen, so backing out of a maker returns to it.
        assertFalse(main.isFinishing());
    }

    @Test
    public void nativeAdFillsTheContainerOnlyWhenItsOwnAdLoads() {
        A01_MainActivity main = open();
        ViewGroup container = main.findViewById(R.id.native_ad_container);
        // Right after startup the container is empty and the tiles still have listeners. The
        // NativeAd's loadAd reports an error to its listener, and the screen stays usable.
        assertEquals(0, container.getChildCount());
        assertTrue(main.findViewById(R.id.make_video).hasOnClickListeners());

        NativeAd ad = new NativeAd(main, main.getString(R.string.fb_native_ad));
        FacebookAdListener listener = new FacebookAdListener(main, ad, R.id.native_ad_container, main);
        // A loaded callback for a different NativeAd instance must be ignored. Only the listener's
        // own ad is inflated into the container, as a single child holding the title view.
        listener.onAdLoaded(new NativeAd(main, "another"));
        assertEquals(0, container.getChildCount());
        listener.onAdLoaded(ad);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).findViewById(R.id.native_ad_title) != null);
    }
}
