/*
 * Robolectric tests that walk the card flow through real activities. A01's Make Card tile opens
 * the B01_CreateEngCard design grid, a design opens the B02_ShowPager preview, and Next opens the
 * B02_UserCardDetail form. CreateCard then opens B03_MakeUserCard, which draws, saves, shares and
 * edits the card, and A03_Mycard lists saved cards. Each step clicks views and reads the next
 * started intent, which then opens the following activity, so every test builds its own chain from
 * A01. The helpers hold no state between tests; @Before grants storage permission and clears
 * FileProvider's root cache each time.
 */
package video.designerme.engagementinvite;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardMakerTest {
    /**
     * INPUTS, COUNTS and LIMITS are parallel arrays of 13 entries each. Index i of each names one
     * form input, its count label and its limit label, and fill's text array follows the same
     * order.
     */
    static final int[] INPUTS = {R.id.bridename, R.id.groomname, R.id.date, R.id.time, R.id.venue1, R.id.venue2,
            R.id.venue3, R.id.message1, R.id.message1_2, R.id.message1_3, R.id.message2, R.id.message2_2, R.id.message2_3};
    static final int[] COUNTS = {R.id.countbride, R.id.countgroom, R.id.countdate, R.id.counttime, R.id.countvenue1,
            R.id.countvenue2, R.id.countvenue3, R.id.countmsg1, R.id.countmsg_2, R.id.countmsg_3, R.id.countmsg2,
            R.id.countmsg2_2, R.id.countmsg2_3};
    static final int[] LIMITS = {R.id.countbride1, R.id.countgroom1, R.id.countdate1, R.id.counttime1, R.id.countvenue1_1,
            R.id.countvenue2_1, R.id.countvenue3_1, R.id.countmsg_1_1, R.id.countmsg_2_1, R.id.countmsg_3_1,
            R.id.countmsg2_1, R.id.countmsg2_2_2, R.id.countmsg2_3_3};

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so onCreate has run and its
        // views exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Takes the intent off the shadow's queue, so a second call sees the one started after it.
        // With nothing started it returns null, and the getComponent call fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView here has no child views until it is measured and laid out. An exact 1080
        // by 1920 gives it room for the rows the tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static void answerDelete(RecyclerView list, int row, int button) {
        // Clicks the row's delete text and then the chosen button of the dialog it opened. It then
        // runs the main looper until idle, so any work the dialog posted has finished before the
        // test checks files.
        list.getChildAt(row).findViewById(R.id.txtdelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void grantStorage() {
        // Granted up front so each activity finds the write permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the roots it first read; each test has its own external storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** The design list, as A01's Make Card tile opens it. */
    private B01_CreateEngCard openDesigns() {
        A01_MainActivity main = open(A01_MainActivity.class, null);
        main.findViewById(R.id.make_card).performClick();
        return open(B01_CreateEngCard.class, next(main, B01_CreateEngCard.class));
    }

    private Intent myCardsIntent() {
        B01_CreateEngCard designs = openDesigns();
        ((BottomNavigationView) designs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        return next(designs, A03_Mycard.class);
    }

    private Intent detailsIntent() {
        B01_CreateEngCard designs = openDesigns();
        // Row 0 is the first design. The title-casing test shows its card_no is 2; row 1 gives 3
        // and row 2 gives 4.
        laidOut(designs, R.id.recycleviewcard).getChildAt(0).performClick();
        B02_ShowPager preview = open(B02_ShowPager.class, next(designs, B02_ShowPager.class));
        preview.findViewById(R.id.next).performClick();
        return next(preview, B02_UserCardDetail.class);
    }

    private B02_UserCardDetail fill(Intent details) {
        B02_UserCardDetail form = open(B02_UserCardDetail.class, details);
        // Lower-case texts in INPUTS order, so the title-casing of the card's extras shows up. The
        // first, asha rani, is 9 characters long.
        String[] texts = {"asha rani", "ravi kumar", "12 march 2027", "7 pm", "rose garden", "mg road", "pune",
                "with joy we", "invite you", "to the ring", "please come", "and bless", "the couple"};
        for (int i = 0; i < INPUTS.length; i++) {
            ((EditText) form.findViewById(INPUTS[i])).setText(texts[i]);
        }
        return form;
    }

    @Test
    public void designListShowsTwelveDesignsAndOpensTheChosenOne() {
        B01_CreateEngCard designs = openDesigns();
        RecyclerView list = laidOut(designs, R.id.recycleviewcard);
        // Twelve designs in a two-column grid, and row 1 is bound with a picture.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.imageView)).getDrawable());

        list.getChildAt(1).performClick();
        Intent preview = next(designs, B02_ShowPager.class);
        // Row 1 is design 3. Its picture and background travel as resource ids turned into
        // strings.
        assertEquals("3", preview.getStringExtra("card_no"));
        assertEquals(String.valueOf(R.drawable.card_3), preview.getStringExtra("card_name"));
        assertEquals(String.valueOf(R.drawable.card3_design), preview.getStringExtra("card_design"));

        BottomNavigationView bar = designs.findViewById(R.id.navigation);
        bar.setSelectedItemId(R.id.navigation_dashboard);
        next(designs, A03_Mycard.class);
        // Home is this screen, so selecting it starts nothing.
        bar.setSelectedItemId(R.id.navigation_home);
        assertNull(shadowOf(designs).getNextStartedActivity());
        // Up navigation returns true and finishes the activity.
        assertTrue(designs.onSupportNavigateUp());
        assertTrue(designs.isFinishing());
    }

    @Test
    public void previewShowsTheDesignAndMovesOnOrBack() {
        B01_CreateEngCard designs = openDesigns();
        laidOut(designs, R.id.recycleviewcard).getChildAt(2).performClick();
        B02_ShowPager preview = open(B02_ShowPager.class, next(designs, B02_ShowPager.class));

        // Compares one pixel of the shown picture with card_4 decoded from resources, which shows
        // that row 2 displays design 4.
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.imageView3)).getDrawable()).getBitmap();
        Bitmap design = BitmapFactory.decodeResource(preview.getResources(), R.drawable.card_4);
        assertEquals(design.getPixel(5, 5), shown.getPixel(5, 5));
        preview.findViewById(R.id.next).performClick();
        Intent details = next(preview, B02_UserCardDetail.class);
        assertEquals("4", details.getStringExtra("card_no"));
        assertEquals(String.valueOf(R.drawable.card4_design), details.getStringExtra("card_design"));
        // Previous only finishes the preview.
        preview.findViewById(R.id.previous).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void eachCardInputKeepsItsOwnCountRedAtTheLimit() {
        B02_UserCardDetail form = open(B02_UserCardDetail.class, detailsIntent());
        for (int i = 0; i < INPUTS.length; i++) {
            EditText input = form.findViewById(INPUTS[i]);
            TextView count = form.findViewById(COUNTS[i]);
            TextView limit = form.findViewById(LIMITS[i]);
            // Two characters show a count of 2 in green.
            input.setText("ab");
            assertEquals("2", count.getText().toString());
            assertEquals(Color.GREEN, count.getCurrentTextColor());
            // Builds a string of exactly the limit's length: a limit label reading 25 gives 25 x
            // characters. At that length both labels turn red and the count equals the limit.
            input.setText(new String(new char[Integer.parseInt(limit.getText().toString())]).replace('\0', 'x'));
            assertEquals(limit.getText().toString(), count.getText().toString());
            assertEquals(Color.RED, count.getCurrentTextColor());
            assertEquals(Color.RED, limit.getCurrentTextColor());
        }
    }

    @Test
    public void createCardMarksOnlyTheFirstEmptyRequiredInputInOrder() {
        B02_UserCardDetail form = open(B02_UserCardDetail.class, detailsIntent());
        // With every input empty, only the first required one, the bride's name, gets the error,
        // so the groom's stays clear.
        form.CreateCard(null);
        assertNull(form.groomName.getError());
        form.brideName.setText("asha");
        // Once the bride's name is filled, the groom's input is the first empty one and is marked;
        // the date, after it, is not.
        form.CreateCard(null);
        assertNotNull(form.groomName.getError());
        assertNull(form.date.getError());

        B02_UserCardDetail almost = fill(detailsIntent());
        // With only venue1 empty, venue1 is marked and no activity starts.
        almost.venue1.setText("");
        almost.CreateCard(null);
        assertNotNull(almost.venue1.getError());
        assertNull(shadowOf(almost).getNextStartedActivity());
    }

    @Test
    public void createCardSavesTheEntriesAndOpensTheCardTitleCased() {
        Intent details = detailsIntent();
        B02_UserCardDetail form = fill(details);
        form.CreateCard(null);
        Intent card = next(form, B03_MakeUserCard.class);
        // Extras are title-cased, with the first letter of each word in upper case.
        assertEquals("Asha Rani", card.getStringExtra("bride"));
        assertEquals("12 March 2027", card.getStringExtra("date"));
        assertEquals("The Couple", card.getStringExtra("message2_3"));
        // The first design row gives design 2.
        assertEquals(String.valueOf(R.drawable.card2_design), card.getStringExtra("card_design"));
        assertEquals("2", card.getStringExtra("card_no"));

        // Reopening the form with the same intent shows the raw lower-case entries the first form
        // saved. The bride's count label reads 9, the length of asha rani.
        B02_UserCardDetail later = open(B02_UserCardDetail.class, details);
        assertEquals("asha rani", later.brideName.getText().toString());
        assertEquals("the couple", later.message2_3.getText().toString());
        assertEquals("9", ((TextView) later.findViewById(R.id.countbride)).getText().toString());
    }

    @Test
    public void cardIsDrawnSavedSharedAndEdited() throws Exception {
        B02_UserCardDetail form = fill(detailsIntent());
        form.CreateCard(null);
        B03_MakeUserCard card = open(B03_MakeUserCard.class, next(form, B03_MakeUserCard.class));

        Bitmap shown = ((BitmapDrawable) card.imageView.getDrawable()).getBitmap();
        // The card is drawn at 800 by 1280.
        assertEquals(800, shown.getWidth());
        assertEquals(1280, shown.getHeight());
        // Counts the pixels along row 280, from x 240 to 699, that differ from the background
        // colour at (5, 5). More than 20 means text was drawn there.
        int background = shown.getPixel(5, 5), text = 0;
        for (int x = 240; x < 700; x++) {
            if (shown.getPixel(x, 280) != background) text++;
        }
        assertTrue("bride's name drawn", text > 20);

        // The save button writes the card as a file named by digits plus .jpg inside cardDirPath.
        card.findViewById(R.id.fab).performClick();
        File saved = card.savedCardFile;
        assertTrue(saved.getName().matches("\\d+\\.jpg"));
        assertEquals(new File(card.cardDirPath), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(1280, jpeg.getHeight());
        // JPEG is lossy, so the red channel at (400, 1200) only has to be within 8 of the drawn
        // one.
        assertEquals(Color.red(shown.getPixel(400, 1200)), Color.red(jpeg.getPixel(400, 1200)), 8);

        card.findViewById(R.id.fabshare).performClick();
        Intent chooser = shadowOf(card).getNextStartedActivity();
        // The chooser carries the ACTION_SEND intent as its EXTRA_INTENT, and that intent's stream
        // uri must read back the saved file's bytes.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertOpensAs(card.savedCardFile, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Edit only finishes the card screen.
        card.findViewById(R.id.fabedit).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void savedCardsAreListedNewestFirstOpenedSharedAndDeleted() throws Exception {
        Intent intent = myCardsIntent();
        // A first A03 instance is opened only to learn cardDirPath, so the files can be written
        // where the list will look.
        File dir = new File(open(A03_Mycard.class, intent).cardDirPath);
        // The modified times are 1000000, 5000000 and 3000000 ms, so newest first gives 200.jpg,
        // 150.jpg, 100.jpg.
        File older = jpeg(new File(dir, "100.jpg"), Color.MAGENTA, 1000000L);
        File newer = jpeg(new File(dir, "200.jpg"), Color.MAGENTA, 5000000L);
        File middle = jpeg(new File(dir, "150.jpg"), Color.MAGENTA, 3000000L);

        // A new instance reads the folder after the files exist.
        A03_Mycard cards = open(A03_Mycard.class, intent);
        RecyclerView list = laidOut(cards, R.id.recycleviewcard);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        String[] order = {"200.jpg", "150.jpg", "100.jpg"};
        for (int i = 0; i < 3; i++) {
            assertEquals(order[i], ((TextView) list.getChildAt(i).findViewById(R.id.txtnamecard)).getText().toString());
        }
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imageView)).getDrawable());

        list.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent view = shadowOf(cards).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertOpensAs(newer, view.getData());
        // Share on row 1 picks the middle file.
        list.getChildAt(1).findViewById(R.id.txtshare).performClick();
        Intent share = shadowOf(cards).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertOpensAs(middle, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Cancelling the dialog keeps the file.
        answerDelete(list, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        // Each deletion removes row 0 and the remaining rows shift up, so three deletions remove
        // the files newest first. The list is laid out again each time so that row 0 is a current
        // child.
        for (File file : new File[]{newer, middle, older}) {
            answerDelete(laidOut(cards, R.id.recycleviewcard), 0, DialogInterface.BUTTON_POSITIVE);
            assertFalse(file.exists());
        }
        // With nothing left, the adapter is empty and the no-data view shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.nodata).getVisibility());

        ((BottomNavigationView) cards.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_home);
        // Home in this bar starts B01_CreateEngCard.
        next(cards, B01_CreateEngCard.class);
    }

    @Test
    public void emptyCardFolderShowsTheEmptyView() {
        A03_Mycard cards = open(A03_Mycard.class, myCardsIntent());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.nodata).getVisibility());
        // An empty folder leaves the list without any adapter at all.
        assertNull(((RecyclerView) cards.findViewById(R.id.recycleviewcard)).getAdapter());
    }

    @Test
    public void titleCaseAndPaddingRules() {
        A03_Mycard activity = open(A03_Mycard.class, null);
        // Each letter after a non-letter is upper-cased and every other letter lowered. So the
        // hyphen in lobster-REGULAR starts a new word, and a1b becomes A1B.
        assertEquals("Lobster-Regular Font", activity.toTitleCase("lobster-REGULAR font"));
        assertEquals("A1B", activity.toTitleCase("a1b"));
        assertEquals("", activity.toTitleCase(""));
        // padLeft adds spaces on the left up to the width. Text already longer than the width, or
        // a width of 0, comes back unchanged.
        assertEquals("  7", activity.padLeft("7", 3));
        assertEquals("1234", activity.padLeft("1234", 3));
        assertEquals("ab", activity.padLeft("ab", 0));
    }

    /** The receiving app reads the uri through the content resolver and gets the file's bytes. */
    static void assertOpensAs(File file, Uri uri) throws Exception {
        // try-with-resources closes the stream even when the assertion fails.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    static File jpeg(File file, int colour, long modified) throws Exception {
        // Makes a 40 by 60 image of one colour and saves it as JPEG at quality 90. The modified
        // time is set afterwards because writing the file resets it to now.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // setLastModified returns false when the file system refuses the time, and the
        // newest-first checks depend on these times, so the result is asserted.
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
