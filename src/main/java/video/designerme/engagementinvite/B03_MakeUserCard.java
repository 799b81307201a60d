/*
 * Renders a personalised invitation card and lets the user save it as a JPEG or send it to another
 * app. onCreate copies the couple's names, message lines, date, time, venue lines, a layout number
 * and a design resource from the starting intent into fields, wires three floating buttons and
 * then calls buildCard. buildCard decodes the design, scales it into the inherited overlayBitmap
 * at 800x1280, draws the texts at fixed positions picked by cardNo and shows the result in the
 * image view. saveCard writes overlayBitmap to a timestamped file and records it in savedCardFile,
 * the file shareCard hands to the chooser. Exceptions in onCreate, buildCard and shareCard are
 * caught and logged, not thrown.
 */
package video.designerme.engagementinvite;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import app.invite.ui.CardBackClickListener;
import app.invite.ui.CardSaveAndNextClickListener;
import app.invite.ui.CardSaveClickListener;
import app.invite.ui.StorageSetupActivity;
import app.common.util.helpers.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Relies on inherited state and helpers: context, cardDirPath, cardNo, cardDesign, previewBitmap,
 * overlayBitmap, padLeft, shareableUri and checkStoragePermission are used here but not declared
 * in this class.
 */
public class B03_MakeUserCard extends StorageSetupActivity {
    // Card texts from the starting intent
    public String bride, groom, date, time, venue1, venue2, venue3;
    /**
     * The _2 and _3 fields continue each message. Some layouts join a message with its second part
     * on one row, and others draw all three parts on separate rows.
     */
    public String message1, message1_2, message1_3, message2, message2_2, message2_3;
    /**
     * Each button is wired and given a fixed tint in onCreate.
     */
    public FloatingActionButton fabSave, fabShare, fabEdit;
    /**
     * Shows the rendered card. It is looked up in onCreate and again in buildCard, so buildCard
     * still finds it when it runs after setContentView.
     */
    public ImageView imageView;
    /**
     * Null until the first successful saveCard and reset to null when a save fails. Each later
     * save points it at a new file.
     */
    public File savedCardFile;

    /**
     * Writes the current overlayBitmap, which buildCard must already have filled, into
     * cardDirPath. Only IOException is caught here, so any other exception reaches the caller.
     */
    public void saveCard() {
        // The name uses seconds, not milliseconds. Two saves within the same second get the same
        // name, for example 12345.jpg for both, and FileOutputStream truncates, so the second save
        // overwrites the first file.
        long timeStamp = (System.currentTimeMillis() / 1000);
        savedCardFile = new File(cardDirPath, timeStamp + ".jpg");
        // Shown before the write starts, so it appears even when the save then fails.
        Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
        try (FileOutputStream out = new FileOutputStream(savedCardFile)) {
            // Quality 100 is the JPEG maximum. JPEG has no alpha channel, so any transparency in
            // the card is not kept in the file.
            overlayBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Reached only when compress, flush and close threw no IOException.
            Toast.makeText(context, "Download SuccessFully....", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // No card file stands, so shareCard finds none to share.
            savedCardFile.delete();
            savedCardFile = null;
            Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
            // Only the top stack frame is used, to place the throw site in the debug message.
            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            builder.append(stackTrace[0].getLineNumber()).append(" Error:- ").append(e.getMessage()).toString();
            StringBuilder logBuilder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], logBuilder, " Line:-");
            // Logged under the tag cmd, the same tag the other handlers pass to
            // ErrorLogger.logError.
            Log.d("cmd",
                    logBuilder.append(stackTrace[0].getLineNumber()).append(" Error:- ").append(e.getMessage())
                    .toString());
        }
    }

    /**
     * Order matters here. The layout must be set before any findViewById, and every field
     * buildCard reads is filled before buildCard runs at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makecard);
        // Everything after setContentView sits in one try. An exception at any step skips the
        // remaining steps, including buildCard, so the screen keeps only what the layout shows by
        // itself.
        try {
            // Runs first, before any card is built or can be saved.
            checkStoragePermission();
            Intent intent = getIntent();
            bride = intent.getStringExtra("bride");
            groom = intent.getStringExtra("groom");
            // Names and venue lines go through padLeft once here, with widths 10 and 25, so every
            // layout receives them already padded. The other texts are padded per layout inside
            // buildCard, with widths that differ between layouts.
            bride = padLeft(bride, 10);
            groom = padLeft(groom, 10);
            venue1 = intent.getStringExtra("venue1");
            venue2 = intent.getStringExtra("venue2");
            venue3 = intent.getStringExtra("venue3");
            venue1 = padLeft(venue1, 25);
            venue2 = padLeft(venue2, 25);
            venue3 = padLeft(venue3, 25);
            date = intent.getStringExtra("date");
            time = intent.getStringExtra("time");
            message1 = intent.getStringExtra("message1");
            message1_2 = intent.getStringExtra("message1_2");
            message1_3 = intent.getStringExtra("message1_3");
            message2 = intent.getStringExtra("message2");
            message2_2 = intent.getStringExtra("message2_2");
            message2_3 = intent.getStringExtra("message2_3");
            // cardNo selects the layout branch in buildCard. cardDesign must hold a drawable
            // resource id as decimal text, because buildCard parses it with Integer.parseInt.
            cardNo = intent.getStringExtra("card_no");
            cardDesign = intent.getStringExtra("card_design");
            fabSave = (FloatingActionButton) findViewById(R.id.fab);
            fabShare = (FloatingActionButton) findViewById(R.id.fabshare);
            fabEdit = (FloatingActionButton) findViewById(R.id.fabedit);
            // Save, share and edit each get their own listener type, and all three are given this
            // activity instance.
            fabSave.setOnClickListener(new CardSaveClickListener(B03_MakeUserCard.this));
            fabShare.setOnClickListener(new CardSaveAndNextClickListener(B03_MakeUserCard.this));
            fabEdit.setOnClickListener(new CardBackClickListener(B03_MakeUserCard.this));
            imageView = (ImageView) findViewById(R.id.imagview);
            // Each button has a fixed tint: green for save, orange for share and blue for edit.
            fabSave.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#009900")));
            fabShare.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff9933")));
            fabEdit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#0099ff")));
            // The return value is discarded. The drawn card reaches the screen through imageView
            // inside buildCard.
            buildCard();
        } catch (Exception e) {
            // Reports only the first stack frame, using the same location-and-message logging as
            // the other handlers.
            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder logBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
            ErrorLogger.appendLocation(stackTrace[0], logBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], logBuilder, " Error:- ", e, "cmd");
        }
    }

    /**
     * Sends savedCardFile through the system chooser. The subject and title extras both carry the
     * text Share Card.
     */
    public void shareCard() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The wildcard image type lets any app that accepts images offer itself. The file
            // itself is always the JPEG written by saveCard.
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_SUBJECT, "Share Card");
            share.putExtra(Intent.EXTRA_TITLE, "Share Card");
            // savedCardFile is only set by saveCard. If sharing runs before any save, or after a
            // failed one, this line throws and the catch below swallows it, so no chooser appears.
            share.putExtra(Intent.EXTRA_STREAM, shareableUri(context, savedCardFile));
            // With this flag, the chosen target is cleared when the task is reset, so the user
            // returns to this activity rather than to the other app.
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // Started through the inherited context, wrapped in a chooser titled Send. Any
            // exception thrown here ends in the catch below.
            context.startActivity(Intent.createChooser(share, "Send"));
        } catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder logBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
            ErrorLogger.appendLocation(stackTrace[0], logBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], logBuilder, " Error:- ", e, "cmd");
        }
    }

    /**
     * Returns a drawable over previewBitmap, the unscaled mutable copy of the design. The text is
     * drawn on overlayBitmap, which is a separate bitmap unless the design is already 800x1280. In
     * that case createBitmap can return previewBitmap itself, and the returned drawable then shows
     * the text too.
     */
    public final BitmapDrawable buildCard() {
        Paint paint = null;
        try {
            // cardDesign must be a decimal resource id. A null or non-numeric value throws
            // NumberFormatException here, and the catch then leaves the image view unchanged.
            Bitmap cardBitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(cardDesign));
            // copy gives a mutable ARGB_8888 bitmap. This matters because Canvas can only draw
            // into a mutable bitmap, and createBitmap below may return this same object when no
            // scaling is needed.
            previewBitmap = cardBitmap.copy(Bitmap.Config.ARGB_8888, true);
            int sourceCardWidth = previewBitmap.getWidth();
            int sourceCardHeight = previewBitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled separately to reach 800x1280, so the aspect ratio is not kept. A
            // 400x640 design gets factors 2.0 and 2.0, while a 1080x1920 design gets about 0.741
            // and 0.667. Every drawText position below assumes this 800x1280 size.
            matrix.postScale(800 / (float) sourceCardWidth, 1280 / (float) sourceCardHeight);
            // With filter set to false, pixels are sampled without smoothing when the design is
            // resized.
            overlayBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, sourceCardWidth, sourceCardHeight, matrix, false);

            // Every font is loaded on each call, whatever the layout. If an asset is missing,
            // createFromAsset throws and the whole card is abandoned, even for layouts that never
            // use that font.
            Typeface casual = Typeface.create("casual", Typeface.BOLD);
            Typeface berkshire_swash = Typeface.createFromAsset(context.getAssets(), "fonts/berkshireswash-regular.ttf");
            Typeface Oswald_ExtraLight = Typeface.createFromAsset(context.getAssets(), "fonts/Oswald-ExtraLight.ttf");
            Typeface you_are_the_one = Typeface.createFromAsset(context.getAssets(), "fonts/You are the one.ttf");
            Typeface alison_regular = Typeface.createFromAsset(context.getAssets(), "fonts/Alison Regular.ttf");
            Typeface amazone_bt = Typeface.createFromAsset(context.getAssets(), "fonts/Amazone BT.ttf");
            Typeface allegro_bt = Typeface.createFromAsset(context.getAssets(), "fonts/Allegro BT.ttf");
            Typeface ambrosia = Typeface.createFromAsset(context.getAssets(), "fonts/Ambrosia.ttf");
            Typeface alpha_beta_brk = Typeface.createFromAsset(context.getAssets(), "fonts/Alpha Beta BRK.ttf");
            Typeface amerika = Typeface.createFromAsset(context.getAssets(), "fonts/Amerika.ttf");
            Typeface fff_tusj = Typeface.createFromAsset(context.getAssets(), "fonts/FFF_Tusj.ttf");
            Typeface consolas = Typeface.createFromAsset(context.getAssets(), "fonts/Consolas.ttf");
            Typeface remachine_script = Typeface.createFromAsset(context.getAssets(), "fonts/RemachineScript_Personal_Use.ttf");
            Typeface saltino = Typeface.createFromAsset(context.getAssets(), "fonts/Saltino.ttf");
            Typeface zygoth = Typeface.createFromAsset(context.getAssets(), "fonts/Zygoth.ttf");
            Typeface zeppelin_2 = Typeface.createFromAsset(context.getAssets(), "fonts/Zeppelin 2.ttf");
            Typeface Oswald_Light = Typeface.createFromAsset(context.getAssets(), "fonts/Oswald-Light.ttf");
            Typeface xerox_serif_narrow = Typeface.createFromAsset(context.getAssets(), "fonts/Xerox Serif Narrow.ttf");
            Typeface waltographUI = Typeface.createFromAsset(context.getAssets(), "fonts/waltographUI.ttf");
            Typeface zanes = Typeface.createFromAsset(context.getAssets(), "fonts/Zanes.ttf");
            Typeface sansation_LightItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Sansation-LightItalic.ttf");
            Typeface.createFromAsset(context.getAssets(), "fonts/Bevan.ttf");

            // One Paint serves all the text. Typeface, size and colour carry over between draws,
            // so each block sets all three before it draws.
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.YELLOW);
            paint.setTypeface(casual);
            int textSize = 70;
            paint.setTextSize(textSize);
            Rect bounds = new Rect();

            // Drawing writes directly into overlayBitmap's pixels, so the card that is shown,
            // saved and shared all carry the text.
            Canvas canvas = new Canvas(overlayBitmap);

            // After the scaling above, these logs should read 800 and 1280.
            Log.d("canvacewidth", String.valueOf(canvas.getWidth()));
            Log.d("canvaceheight", String.valueOf(canvas.getHeight()));

            // Looked up again here, although onCreate already assigned it.
            imageView = (ImageView) findViewById(R.id.imagview);

            // The layouts are separate ifs rather than else-if, but their numbers differ, so at
            // most one branch runs and their order has no effect. A cardNo that matches none
            // leaves the scaled design without text. A null cardNo throws into the catch.
            if (cardNo.equals("1")) {
                paint.setTypeface(berkshire_swash);
                paint.setTextSize(100);
                paint.setColor(Color.rgb(0, 60, 62));
                // drawText takes the left edge and the baseline of the text. So (80, 650) starts
                // the names row 80 px from the left, with its baseline at row 650 of 1280.
                canvas.drawText(bride + " & " + groom, 80, 650, paint);


                paint.setTypeface(Oswald_ExtraLight);
                paint.setTextSize(45);
                paint.setColor(Color.rgb(66, 89, 168));
                // Here the first message and its second part are joined with no space between
                // them. Layouts 5, 7 and 10 insert a space at this join.
                canvas.drawText(message1 + message1_2, 130, 730, paint);
                canvas.drawText(message1_3, 200, 780, paint);

                paint.setTypeface(berkshire_swash);
                paint.setTextSize(45);
                paint.setColor(Color.rgb(52, 65, 154));
                canvas.drawText(message2 + message2_2, 60, 870, paint);
                canvas.drawText(message2_3, 200, 930, paint);

                paint.setTypeface(berkshire_swash);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(55, 24, 49));
                // Date and time share one row here. Layouts 2, 6 and 8 draw them on separate rows
                // instead.
                canvas.drawText(date + " " + time, 120, 1000, paint);

                paint.setTypeface(berkshire_swash);
                paint.setTextSize(30);
                paint.setColor(Color.rgb(55, 24, 49));
                // venue1 and venue2 share a row, and venue3 sits below it further right at x 300.
                // The other layouts give each venue line its own row.
                canvas.drawText(venue1 + " " + venue2, 120, 1050, paint);
                canvas.drawText(venue3, 300, 1100, paint);
            }

            // The whole layout uses one typeface and one colour. Only the size changes, and the
            // ampersand is the largest text at 85.
            if (cardNo.equals("2")) {

                paint.setTypeface(you_are_the_one);
                paint.setTextSize(75);
                paint.setColor(Color.rgb(252, 232, 232));
                canvas.drawText(bride, 240, 300, paint);
                paint.setTextSize(85);
                // The ampersand goes through padLeft with width 10, the same width as the names,
                // and is drawn 40 px left of them.
                canvas.drawText(padLeft("&", 10), 200, 400, paint);
                paint.setTextSize(75);
                canvas.drawText(groom, 240, 500, paint);

                paint.setTypeface(you_are_the_one);
                paint.setTextSize(31);
                paint.setColor(Color.rgb(252, 232, 232));
                // Each message row uses its own padLeft width (25, 15, 25) and its own x, so its
                // position depends on both values.
                canvas.drawText(padLeft(message1, 25), 240, 610, paint);
                canvas.drawText(padLeft(message1_2, 15), 300, 660, paint);
                canvas.drawText(padLeft(message1_3, 25), 232, 710, paint);

                paint.setTypeface(you_are_the_one);
                paint.setTextSize(30);
                paint.setColor(Color.rgb(252, 232, 232));
                canvas.drawText(padLeft(message2, 20), 270, 800, paint);
                canvas.drawText(padLeft(message2_2, 25), 235, 850, paint);
                canvas.drawText(padLeft(message2_3, 20), 270, 900, paint);

                paint.setTypeface(you_are_the_one);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(252, 232, 232));
                // Date and time are padded separately, to widths 20 and 15, and drawn 60 px apart.
                canvas.drawText(padLeft(date, 20), 250, 990, paint);
                canvas.drawText(padLeft(time, 15), 300, 1050, paint);

                paint.setTypeface(you_are_the_one);
                paint.setTextSize(30);
                paint.setColor(Color.rgb(252, 232, 232));
                canvas.drawText(venue1, 230, 1120, paint);
                canvas.drawText(venue2, 230, 1170, paint);
                canvas.drawText(venue3, 230, 1220, paint);
            }

            // Groom is drawn on the left at x 10 and bride on the right at x 490, on the same
            // baseline. This layout draws no ampersand.
            if (cardNo.equals("3")) {

                paint.setTypeface(zanes);
                paint.setTextSize(61);
                paint.setColor(Color.rgb(109, 176, 174));
                canvas.drawText(groom, 10, 350, paint);
                canvas.drawText(bride, 490, 350, paint);

                paint.setTypeface(sansation_LightItalic);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(67, 55, 22));
                // message1 and its second part are joined without a space and then padded together
                // to width 40.
                canvas.drawText(padLeft(message1 + message1_2, 40), 75, 690, paint);
                canvas.drawText(padLeft(message1_3, 25), 150, 740, paint);

                paint.setTypeface(Oswald_ExtraLight);
                paint.setTextSize(45);
                paint.setColor(Color.rgb(0, 0, 0));
                canvas.drawText(padLeft(message2 + message2_2, 45), 80, 820, paint);
                canvas.drawText(padLeft(message2_3, 20), 250, 880, paint);

                paint.setTypeface(sansation_LightItalic);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(255, 255, 255));
                // In this layout, date and venues sit above the messages. The date is at 450, the
                // venues run from 510 to 630, and the messages from 690 to 880.
                canvas.drawText(padLeft(date + " " + time, 35), 100, 450, paint);

                paint.setTypeface(sansation_LightItalic);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(255, 255, 255));
                canvas.drawText(venue1, 180, 510, paint);
                canvas.drawText(venue2, 180, 570, paint);
                canvas.drawText(venue3, 180, 630, paint);
            }

            // Names and ampersand share baseline 460. The ampersand is set at 70, 5 larger than
            // the names.
            if (cardNo.equals("4")) {


                paint.setTypeface(alison_regular);
                paint.setTextSize(65);
                paint.setColor(Color.rgb(255, 255, 255));
                canvas.drawText(bride, 30, 460, paint);
                paint.setTextSize(70);
                canvas.drawText(" & ", 370, 460, paint);
                paint.setTextSize(65);
                canvas.drawText(groom, 450, 460, paint);


                paint.setTypeface(Oswald_ExtraLight);
                paint.setTextSize(45);
                paint.setColor(Color.rgb(255, 255, 255));
                // The first message rows are drawn unpadded here, while the second message rows
                // below are padded.
                canvas.drawText(message1 + message1_2, 75, 580, paint);
                canvas.drawText(message1_3, 150, 640, paint);

                paint.setTypeface(Oswald_ExtraLight);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(255, 255, 255));
                canvas.drawText(padLeft(message2 + message2_2, 45), 180, 750, paint);
                canvas.drawText(padLeft(message2_3, 20), 300, 810, paint);

                paint.setTypeface(Oswald_ExtraLight);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(255, 255, 255));
                canvas.drawText(padLeft(date + " " + time, 35), 75, 910, paint);

                paint.setTypeface(Oswald_ExtraLight);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(255, 255, 255));
                canvas.drawText(venue1, 180, 980, paint);
                canvas.drawText(venue2, 180, 1040, paint);
                canvas.drawText(venue3, 180, 1100, paint);
            }

            // One paint setup at size 83 covers both names and the padded ampersand between them.
            if (cardNo.equals("5")) {

                paint.setTypeface(amazone_bt);
                paint.setTextSize(83);
                paint.setColor(Color.rgb(254, 156, 43));
                canvas.drawText(bride, 220, 300, paint);
                // The ampersand is padded to width 13 and starts at x 140, 80 px left of the
                // names.
                canvas.drawText(padLeft(" & ", 13), 140, 400, paint);
                canvas.drawText(groom, 220, 500, paint);

                paint.setTypeface(allegro_bt);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(254, 156, 43));
                // A space joins the message parts here before padding to width 40.
                canvas.drawText(padLeft(message1 + " " + message1_2, 40), 120, 750, paint);
                canvas.drawText(padLeft(message1_3, 25), 220, 790, paint);

                paint.setTypeface(allegro_bt);
                paint.setTextSize(36);
                paint.setColor(Color.rgb(48, 23, 44));
                canvas.drawText(padLeft(message2 + " " + message2_2, 45), 60, 1020, paint);
                canvas.drawText(padLeft(message2_3, 20), 230, 1060, paint);


                paint.setTypeface(allegro_bt);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(48, 23, 44));
                canvas.drawText(padLeft(date + " " + time, 36), 100, 1120, paint);

                paint.setTypeface(allegro_bt);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(48, 23, 44));
                canvas.drawText(venue1, 180, 1180, paint);
                canvas.drawText(venue2, 180, 1220, paint);
                // venue3 has its baseline at 1260, 20 px above the bottom edge of the 1280-high
                // canvas.
                canvas.drawText(venue3, 180, 1260, paint);
            }

            // Names are drawn at size 110, the largest name size of any layout.
            if (cardNo.equals("6")) {

                paint.setTypeface(amazone_bt);
                paint.setTextSize(110);
                paint.setColor(Color.rgb(252, 232, 232));
                canvas.drawText(bride, 160, 300, paint);
                canvas.drawText("&", 350, 400, paint);
                canvas.drawText(groom, 160, 500, paint);


                // Each message part gets its own row here instead of being joined.
                paint.setTypeface(alpha_beta_brk);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(143, 147, 67));
                canvas.drawText(padLeft(message1, 25), 160, 620, paint);
                canvas.drawText(padLeft(message1_2, 15), 240, 670, paint);
                canvas.drawText(padLeft(message1_3, 25), 150, 720, paint);

                paint.setTypeface(berkshire_swash);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(143, 147, 67));

                canvas.drawText(padLeft(message2, 25), 150, 820, paint);
                canvas.drawText(padLeft(message2_2, 25), 150, 870, paint);
                canvas.drawText(padLeft(message2_3, 25), 150, 920, paint);

                paint.setTypeface(alpha_beta_brk);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(143, 147, 67));
                canvas.drawText(padLeft(date, 20), 200, 1000, paint);
                canvas.drawText(padLeft(time, 15), 250, 1050, paint);

                paint.setTypeface(berkshire_swash);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(143, 147, 67));
                canvas.drawText(venue1, 160, 1120, paint);
                canvas.drawText(venue2, 160, 1170, paint);
                canvas.drawText(venue3, 160, 1220, paint);
            }

            // Every text block in this layout is black.
            if (cardNo.equals("7")) {

                paint.setTypeface(amerika);
                paint.setTextSize(60);
                paint.setColor(Color.rgb(0, 0, 0));
                canvas.drawText(bride, 40, 350, paint);
                canvas.drawText(" & ", 340, 350, paint);
                canvas.drawText(groom, 430, 350, paint);

                paint.setTypeface(amazone_bt);
                paint.setTextSize(30);
                paint.setColor(Color.rgb(0, 0, 0));
                // Padding widths here are 41 and 46, one more than the 40 and 45 used by similar
                // rows in other layouts.
                canvas.drawText(padLeft(message1 + " " + message1_2, 41), 150, 450, paint);
                canvas.drawText(padLeft(message1_3, 25), 250, 500, paint);

                paint.setTypeface(amazone_bt);
                paint.setTextSize(36);
                paint.setColor(Color.rgb(0, 0, 0));
                canvas.drawText(padLeft(message2 + " " + message2_2, 46), 60, 600, paint);
                canvas.drawText(padLeft(message2_3, 20), 250, 660, paint);

                paint.setTypeface(amazone_bt);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(0, 0, 0));
                canvas.drawText(padLeft(date + " " + time, 35), 120, 750, paint);

                paint.setTypeface(amazone_bt);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(0, 0, 0));
                canvas.drawText(venue1, 180, 860, paint);
                canvas.drawText(venue2, 180, 920, paint);
                canvas.drawText(venue3, 180, 980, paint);
            }

            // Names are set at size 40, the smallest name size of any layout.
            if (cardNo.equals("8")) {


                paint.setTypeface(fff_tusj);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(0, 0, 0));
                canvas.drawText(bride, 160, 380, paint);
                canvas.drawText(" & ", 380, 380, paint);
                canvas.drawText(groom, 440, 380, paint);

                paint.setTypeface(consolas);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(padLeft(message1, 25), 180, 500, paint);
                canvas.drawText(padLeft(message1_2, 15), 260, 560, paint);
                canvas.drawText(padLeft(message1_3, 25), 180, 610, paint);

                paint.setTypeface(ambrosia);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(37, 37, 37));
                canvas.drawText(padLeft(message2, 25), 170, 720, paint);
                canvas.drawText(padLeft(message2_2, 25), 170, 780, paint);
                canvas.drawText(padLeft(message2_3, 25), 170, 840, paint);

                paint.setTypeface(fff_tusj);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(40, 40, 40));
                // Date and time get separate rows, padded to widths 20 and 15.
                canvas.drawText(padLeft(date, 20), 220, 960, paint);
                canvas.drawText(padLeft(time, 15), 250, 1020, paint);

                paint.setTypeface(ambrosia);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(venue1, 180, 1100, paint);
                canvas.drawText(venue2, 180, 1160, paint);
                canvas.drawText(venue3, 180, 1220, paint);
            }

            // Layouts 11 and 12 are tested before 10 and 9. Only one can match, so this order
            // changes nothing.
            if (cardNo.equals("11")) {
                paint.setTypeface(remachine_script);
                paint.setTextSize(80);
                paint.setColor(Color.rgb(231, 60, 83));
                canvas.drawText(bride, 80, 350, paint);
                canvas.drawText(" & ", 320, 350, paint);
                canvas.drawText(groom, 410, 350, paint);

                paint.setTypeface(saltino);
                paint.setTextSize(50);
                paint.setColor(Color.rgb(107, 161, 54));
                canvas.drawText(padLeft(message1 + message1_2, 41), 120, 450, paint);
                // The third part of the first message is drawn unpadded.
                canvas.drawText(message1_3, 200, 510, paint);

                paint.setTypeface(saltino);
                paint.setTextSize(55);
                paint.setColor(Color.rgb(163, 125, 96));
                // The second message rows start at x 320, in the right half of the 800-wide card.
                canvas.drawText(padLeft(message2, 25), 320, 610, paint);
                canvas.drawText(padLeft(message2_2, 25), 320, 670, paint);
                canvas.drawText(padLeft(message2_3, 25), 320, 730, paint);

                paint.setTypeface(saltino);
                paint.setTextSize(50);
                paint.setColor(Color.rgb(107, 161, 54));
                canvas.drawText(padLeft(date + " " + time, 36), 100, 850, paint);

                paint.setTypeface(saltino);
                paint.setTextSize(50);
                paint.setColor(Color.rgb(107, 161, 54));
                canvas.drawText(venue1, 180, 910, paint);
                canvas.drawText(venue2, 180, 970, paint);
                canvas.drawText(venue3, 180, 1030, paint);
            }

            // Names use zygoth at size 45, and the first message rows below are drawn unpadded.
            if (cardNo.equals("12")) {

                paint.setTypeface(zygoth);
                paint.setTextSize(45);
                paint.setColor(Color.rgb(59, 77, 95));
                canvas.drawText(bride, 40, 380, paint);
                canvas.drawText(" & ", 350, 380, paint);
                canvas.drawText(groom, 450, 380, paint);

                paint.setTypeface(zeppelin_2);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(59, 77, 95));
                canvas.drawText(message1, 200, 480, paint);
                canvas.drawText(message1_2, 300, 540, paint);
                canvas.drawText(message1_3, 200, 600, paint);

                paint.setTypeface(zeppelin_2);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(59, 77, 95));
                canvas.drawText(padLeft(message2 + " " + message2_2, 40), 100, 700, paint);
                canvas.drawText(message2_3, 250, 760, paint);

                paint.setTypeface(berkshire_swash);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(59, 77, 95));
                canvas.drawText(padLeft(date + " " + time, 30), 100, 860, paint);

                paint.setTypeface(berkshire_swash);
                paint.setTextSize(30);
                paint.setColor(Color.rgb(59, 77, 95));
                canvas.drawText(venue1, 220, 920, paint);
                canvas.drawText(venue2, 220, 980, paint);
                canvas.drawText(venue3, 220, 1040, paint);
            }

            // Names are staggered on three rows, with baselines 130 px apart: bride at x 230,
            // ampersand at x 370 and groom at x 290.
            if (cardNo.equals("10")) {


                paint.setTypeface(Oswald_Light);
                paint.setTextSize(83);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(bride, 230, 330, paint);
                canvas.drawText("&", 370, 460, paint);
                canvas.drawText(groom, 290, 590, paint);

                paint.setTypeface(Oswald_Light);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(padLeft(message1 + " " + message1_2, 40), 150, 750, paint);
                canvas.drawText(padLeft(message1_3, 25), 250, 810, paint);

                paint.setTypeface(Oswald_Light);
                paint.setTextSize(40);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(padLeft(message2, 25), 250, 910, paint);
                canvas.drawText(padLeft(message2_2, 25), 250, 970, paint);
                canvas.drawText(padLeft(message2_3, 25), 250, 1030, paint);

                paint.setTypeface(Oswald_Light);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(40, 40, 40));
                // Date and time start at x 330 after padding to width 36, which is further right
                // than in most layouts.
                canvas.drawText(padLeft(date + " " + time, 36), 330, 1100, paint);

                paint.setTypeface(Oswald_Light);
                paint.setTextSize(30);
                paint.setColor(Color.rgb(40, 40, 40));
                // Venue rows start at x 450, the furthest right of any layout.
                canvas.drawText(venue1, 450, 1150, paint);
                canvas.drawText(venue2, 450, 1200, paint);
                canvas.drawText(venue3, 450, 1250, paint);
            }

            // Drawing order differs from vertical order here. Message one sits at 650 to 760 on
            // the right, the date at 910, the venues at 960 to 1040, and message two at the bottom
            // from 1150 to 1250.
            if (cardNo.equals("9")) {

                paint.setTypeface(berkshire_swash);
                paint.setTextSize(70);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(bride, 250, 330, paint);
                canvas.drawText("&", 380, 440, paint);
                canvas.drawText(groom, 250, 530, paint);

                paint.setTypeface(consolas);
                // Size 23 is the smallest text in any layout, used for right-hand rows starting at
                // x 450 to 500.
                paint.setTextSize(23);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(padLeft(message1, 25), 450, 650, paint);
                canvas.drawText(padLeft(message1_2, 15), 500, 710, paint);
                canvas.drawText(padLeft(message1_3, 25), 470, 760, paint);

                paint.setTypeface(ambrosia);
                paint.setTextSize(30);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(padLeft(message2, 25), 50, 1150, paint);
                canvas.drawText(padLeft(message2_2, 25), 50, 1200, paint);
                canvas.drawText(padLeft(message2_3, 25), 50, 1250, paint);

                paint.setTypeface(ambrosia);
                paint.setTextSize(26);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(padLeft(date + " " + time, 36), 158, 910, paint);

                paint.setTypeface(ambrosia);
                paint.setTextSize(30);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(venue1, 200, 960, paint);
                canvas.drawText(venue2, 200, 1000, paint);
                canvas.drawText(venue3, 200, 1040, paint);
            }

            // There is no ampersand, and the names are offset diagonally: bride at (320, 420) and
            // groom at (500, 560).
            if (cardNo.equals("13")) {

                paint.setTypeface(xerox_serif_narrow);
                paint.setTextSize(60);
                paint.setColor(Color.rgb(40, 40, 40));
                canvas.drawText(bride, 320, 420, paint);
                canvas.drawText(groom, 500, 560, paint);

                paint.setTypeface(xerox_serif_narrow);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(237, 0, 0));
                canvas.drawText(padLeft(message1 + message1_2, 40), 250, 720, paint);
                canvas.drawText(padLeft(message1_3, 25), 350, 780, paint);


                paint.setTypeface(berkshire_swash);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(43, 71, 76));
                canvas.drawText(padLeft(message2, 25), 350, 840, paint);
                canvas.drawText(padLeft(message2_2, 25), 350, 900, paint);
                canvas.drawText(padLeft(message2_3, 25), 350, 960, paint);

                // waltographUI is used only in this layout, for the date and time row.
                paint.setTypeface(waltographUI);
                paint.setTextSize(28);
                paint.setColor(Color.rgb(237, 0, 0));
                canvas.drawText(padLeft(date + " " + time, 36), 70, 1020, paint);

                paint.setTypeface(berkshire_swash);
                paint.setTextSize(35);
                paint.setColor(Color.rgb(237, 0, 0));
                canvas.drawText(venue1, 200, 1080, paint);
                canvas.drawText(venue2, 200, 1140, paint);
                canvas.drawText(venue3, 200, 1200, paint);
            }

            // Reached only when every step above succeeded. On any exception, the view keeps the
            // image it had before.
            imageView.setImageBitmap(overlayBitmap);
        } catch (Exception e) {
            // Reports only the first stack frame, with the same location-and-message logging used
            // in onCreate and shareCard.
            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder logBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
            ErrorLogger.appendLocation(stackTrace[0], logBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], logBuilder, " Error:- ", e, "cmd");
        }
        // Runs after the try whether or not it failed. If decoding failed before previewBitmap was
        // assigned, the drawable wraps whatever previewBitmap held before this call.
        return new BitmapDrawable(getResources(), previewBitmap);
    }
}
