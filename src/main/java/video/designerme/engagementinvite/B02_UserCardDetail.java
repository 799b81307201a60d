/*
 * Collects the text for an engagement card from thirteen inputs, keeps a raw copy in private
 * shared preferences and passes title-cased values to B03_MakeUserCard. onCreate first reads
 * card_no and card_design from the launching intent into inherited fields. It then binds the
 * inputs and their count labels, attaches one text watcher per input and, if a saved copy exists,
 * fills the inputs from it. CreateCard runs validateInputs and only saves and starts the next
 * screen when that returns true. The saved copy and the extras use the same key names, so the
 * values restored on the next visit are the ones last sent forward.
 */
package video.designerme.engagementinvite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.invite.ui.CardFieldWatcherFive;
import app.invite.ui.CardFieldWatcherFour;
import app.invite.ui.CardFieldWatcherNine;
import app.invite.ui.CardFieldWatcherOne;
import app.invite.ui.CardFieldWatcherSeven;
import app.invite.ui.CardFieldWatcherSix;
import app.invite.ui.CardFieldWatcherEight;
import app.invite.ui.CardFieldWatcherTen;
import app.invite.ui.CardFieldWatcherTwo;
import app.invite.ui.CardFieldWatcherThree;
import app.invite.ui.FieldMatchWatcherA;
import app.invite.ui.FieldMatchWatcherB;
import app.invite.ui.FieldMatchWatcherC;
import app.invite.ui.StorageSetupActivity;
import app.common.util.helpers.ErrorLogger;

/**
 * cardNo, cardDesign, context and toTitleCase are not declared here and come from
 * StorageSetupActivity or its ancestors.
 */
public class B02_UserCardDetail extends StorageSetupActivity {

    // Card inputs, and for each its count label (set to the input's length) and limit label
    public EditText brideName, groomName, date, time, venue1, venue2, venue3;
    public EditText message1, message1_2, message1_3, message2, message2_2, message2_3;
    public TextView countBride, countBride1, countGroom, countGroom1, countDate, countDate1, countTime, countTime1;
    public TextView countVenue1, countVenue1_1, countVenue2, countVenue2_1, countVenue3, countVenue3_1;
    public TextView countMsg1, countMsg1_1, countMsg2, countMsg2_1, countMsg3, countMsg3_1;
    public TextView countMsg4, countMsg4_1, countMsg5, countMsg5_1, countMsg6, countMsg6_1;

    /**
     * Takes a View in the way an XML onClick handler would, but never reads it. Nothing is saved
     * or started unless validateInputs returns true.
     */
    public void CreateCard(View v) {
        try {
            if (validateInputs()) {

                // onCreate reads back the same preferences file and keys, and IsCardData is the
                // flag that tells it a saved copy exists.
                SharedPreferences userCardSessionData = getSharedPreferences("UserCardSessionData", MODE_PRIVATE);
                SharedPreferences.Editor editor_UserCardSessionData = userCardSessionData.edit();
                editor_UserCardSessionData.putBoolean("IsCardData", true);
                // The raw text is stored, so a restore shows exactly what was typed. Title casing
                // is applied only to the intent extras below.
                editor_UserCardSessionData.putString("bride", brideName.getText().toString());
                editor_UserCardSessionData.putString("groom", groomName.getText().toString());
                editor_UserCardSessionData.putString("date", date.getText().toString());
                editor_UserCardSessionData.putString("time", time.getText().toString());
                editor_UserCardSessionData.putString("venue1", venue1.getText().toString());
                editor_UserCardSessionData.putString("venue2", venue2.getText().toString());
                editor_UserCardSessionData.putString("venue3", venue3.getText().toString());
                editor_UserCardSessionData.putString("message1", message1.getText().toString());
                editor_UserCardSessionData.putString("message1_2", message1_2.getText().toString());
                editor_UserCardSessionData.putString("message1_3", message1_3.getText().toString());
                editor_UserCardSessionData.putString("message2", message2.getText().toString());
                editor_UserCardSessionData.putString("message2_2", message2_2.getText().toString());
                editor_UserCardSessionData.putString("message2_3", message2_3.getText().toString());
                // apply writes to disk asynchronously, so starting the next activity does not wait
                // on storage.
                editor_UserCardSessionData.apply();
                Intent myIntent = new Intent(this, B03_MakeUserCard.class);
                // Each field's text is read again and passed through toTitleCase, so the stored
                // and forwarded values differ only by that casing.
                myIntent.putExtra("bride", toTitleCase(brideName.getText().toString()));
                myIntent.putExtra("groom", toTitleCase(groomName.getText().toString()));
                myIntent.putExtra("date", toTitleCase(date.getText().toString()));
                myIntent.putExtra("time", toTitleCase(time.getText().toString()));
                myIntent.putExtra("venue1", toTitleCase(venue1.getText().toString()));
                myIntent.putExtra("venue2", toTitleCase(venue2.getText().toString()));
                myIntent.putExtra("venue3", toTitleCase(venue3.getText().toString()));
                myIntent.putExtra("message1", toTitleCase(message1.getText().toString()));
                myIntent.putExtra("message1_2", toTitleCase(message1_2.getText().toString()));
                myIntent.putExtra("message1_3", toTitleCase(message1_3.getText().toString()));
                myIntent.putExtra("message2", toTitleCase(message2.getText().toString()));
                myIntent.putExtra("message2_2", toTitleCase(message2_2.getText().toString()));
                myIntent.putExtra("message2_3", toTitleCase(message2_3.getText().toString()));
                // Forwards unchanged the card_design and card_no values read from the launching
                // intent in onCreate. Either one is null if that extra was absent.
                myIntent.putExtra("card_design", cardDesign);
                myIntent.putExtra("card_no", cardNo);
                // This activity is not finished, so going back from B03_MakeUserCard returns to
                // the filled-in fields.
                startActivity(myIntent);
            }
        } catch (Exception ex2) {
            // Any exception, including one from the preference writes or the activity start, is
            // handed to ErrorLogger with the topmost stack frame and the tag string cmd.
            StackTraceElement[] stackTrace = ex2.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder logBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", ex2);
            ErrorLogger.appendLocation(stackTrace[0], logBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], logBuilder, " Error:- ", ex2, "cmd");
        }
    }

    /**
     * Returns true only when ErrorLogger.isEmpty reports none of groom, bride, date, time,
     * message1, message2 and venue1 as empty. The checks stop at the first empty field in that
     * order, so each call sets at most one error marker. Every failing case ends at the snackbar
     * and returns false. Example: bride filled and groom empty marks groom and returns false;
     * filling groom and pressing again marks date if it is still empty.
     */
    public boolean validateInputs() {
        // When every required field is empty only the snackbar is shown
        if (!ErrorLogger.isEmpty(groomName) || !ErrorLogger.isEmpty(brideName) || !ErrorLogger.isEmpty(date)
                || !ErrorLogger.isEmpty(time) || !ErrorLogger.isEmpty(message1) || !ErrorLogger.isEmpty(message2)) {
            if (ErrorLogger.isEmpty(groomName)) {
                groomName.setError("Please Enter Groom Name..");
            } else if (ErrorLogger.isEmpty(brideName)) {
                brideName.setError("Please Enter Bride Name..");
            } else if (ErrorLogger.isEmpty(date)) {
                date.setError("Please Enter Date..");
            } else if (ErrorLogger.isEmpty(time)) {
                time.setError("Please Enter Time..");
            } else if (ErrorLogger.isEmpty(message1)) {
                message1.setError("Please Enter Message 1..");
            } else if (ErrorLogger.isEmpty(message2)) {
                message2.setError("Please Enter Message 2..");
            } else if (ErrorLogger.isEmpty(venue1)) {
                venue1.setError("Please Enter Venue..");
            } else {
                return true;
            }
        }
        // Reached both when all six fields in the outer condition are empty and after a field
        // error has been set above.
        Snackbar.make(findViewById(android.R.id.content), "Please Enter Detail..", Snackbar.LENGTH_LONG).show();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the try so findViewById below can find the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b02_activity_user_card_detail);
        try {
            // Asks for storage permission through the inherited helper before any field setup.
            checkStoragePermission();
            Intent intent = this.getIntent();
            // Kept in inherited fields so CreateCard can forward them. getStringExtra gives null
            // when an extra is missing.
            cardNo = intent.getStringExtra("card_no");
            cardDesign = intent.getStringExtra("card_design");

            getSupportActionBar().setTitle("Engagement Card Detail");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            brideName = (EditText) findViewById(R.id.bridename);
            groomName = (EditText) findViewById(R.id.groomname);
            date = (EditText) findViewById(R.id.date);
            time = (EditText) findViewById(R.id.time);
            message1 = (EditText) findViewById(R.id.message1);
            message1_2 = (EditText) findViewById(R.id.message1_2);
            message1_3 = (EditText) findViewById(R.id.message1_3);
            message2 = (EditText) findViewById(R.id.message2);
            message2_2 = (EditText) findViewById(R.id.message2_2);
            message2_3 = (EditText) findViewById(R.id.message2_3);
            venue1 = (EditText) findViewById(R.id.venue1);
            venue2 = (EditText) findViewById(R.id.venue2);
            venue3 = (EditText) findViewById(R.id.venue3);

            countGroom = (TextView) findViewById(R.id.countgroom);
            countGroom1 = (TextView) findViewById(R.id.countgroom1);
            countBride = (TextView) findViewById(R.id.countbride);
            countBride1 = (TextView) findViewById(R.id.countbride1);
            countDate = (TextView) findViewById(R.id.countdate);
            countDate1 = (TextView) findViewById(R.id.countdate1);
            countTime = (TextView) findViewById(R.id.counttime);
            countTime1 = (TextView) findViewById(R.id.counttime1);
            countVenue1 = (TextView) findViewById(R.id.countvenue1);
            countVenue1_1 = (TextView) findViewById(R.id.countvenue1_1);
            countVenue2 = (TextView) findViewById(R.id.countvenue2);
            countVenue2_1 = (TextView) findViewById(R.id.countvenue2_1);
            countVenue3 = (TextView) findViewById(R.id.countvenue3);
            countVenue3_1 = (TextView) findViewById(R.id.countvenue3_1);
            countMsg1 = (TextView) findViewById(R.id.countmsg1);
            countMsg1_1 = (TextView) findViewById(R.id.countmsg_1_1);
            countMsg2 = (TextView) findViewById(R.id.countmsg_2);
            countMsg2_1 = (TextView) findViewById(R.id.countmsg_2_1);
            countMsg3 = (TextView) findViewById(R.id.countmsg_3);
            countMsg3_1 = (TextView) findViewById(R.id.countmsg_3_1);
            countMsg4 = (TextView) findViewById(R.id.countmsg2);
            countMsg4_1 = (TextView) findViewById(R.id.countmsg2_1);
            countMsg5 = (TextView) findViewById(R.id.countmsg2_2);
            countMsg5_1 = (TextView) findViewById(R.id.countmsg2_2_2);
            countMsg6 = (TextView) findViewById(R.id.countmsg2_3);
            countMsg6_1 = (TextView) findViewById(R.id.countmsg2_3_3);

            // Each input gets its own watcher, built with this activity so it can reach the public
            // inputs and labels. The watchers are attached before the restore below, so restored
            // text passes through them too.
            brideName.addTextChangedListener(new CardFieldWatcherTwo(this));
            groomName.addTextChangedListener(new CardFieldWatcherThree(this));
            date.addTextChangedListener(new CardFieldWatcherFour(this));
            time.addTextChangedListener(new CardFieldWatcherFive(this));
            venue1.addTextChangedListener(new CardFieldWatcherSix(this));
            venue2.addTextChangedListener(new CardFieldWatcherSeven(this));
            venue3.addTextChangedListener(new CardFieldWatcherEight(this));
            message1.addTextChangedListener(new CardFieldWatcherNine(this));
            message1_2.addTextChangedListener(new CardFieldWatcherTen(this));
            message1_3.addTextChangedListener(new FieldMatchWatcherA(this));
            message2.addTextChangedListener(new FieldMatchWatcherB(this));
            message2_2.addTextChangedListener(new FieldMatchWatcherC(this));
            message2_3.addTextChangedListener(new CardFieldWatcherOne(this));

            // Restore previously saved card data
            try {
                SharedPreferences cardDetail = getSharedPreferences("UserCardSessionData", MODE_PRIVATE);
                // Defaults to false, so on first use, or after the preferences are cleared, the
                // inputs keep their layout contents.
                boolean IsCardData = cardDetail.getBoolean("IsCardData", false);
                if (IsCardData) {
                    // Each setText fires the watcher attached above for that input. A missing key
                    // restores an empty string.
                    brideName.setText(cardDetail.getString("bride", ""));
                    groomName.setText(cardDetail.getString("groom", ""));
                    date.setText(cardDetail.getString("date", ""));
                    time.setText(cardDetail.getString("time", ""));
                    venue1.setText(cardDetail.getString("venue1", ""));
                    venue2.setText(cardDetail.getString("venue2", ""));
                    venue3.setText(cardDetail.getString("venue3", ""));
                    message1.setText(cardDetail.getString("message1", ""));
                    message1_2.setText(cardDetail.getString("message1_2", ""));
                    message1_3.setText(cardDetail.getString("message1_3", ""));
                    message2.setText(cardDetail.getString("message2", ""));
                    message2_2.setText(cardDetail.getString("message2_2", ""));
                    message2_3.setText(cardDetail.getString("message2_3", ""));
                }
            } catch (Exception ex2) {
                // Uses the inherited context field for the toast, where the outer handler uses
                // this activity.
                Toast.makeText(context, "Exception" + ex2.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            // Writes the top frame's location, line number and message to Logcat under the tag
            // cmd, then shows the message in a toast.
            StackTraceElement[] stackTrace = ex.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder logBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", ex);
            ErrorLogger.appendLocation(stackTrace[0], logBuilder, " Line:-");
            Log.d("cmd",
                    logBuilder.append(stackTrace[0].getLineNumber()).append(" Error:- ").append(ex.getMessage())
                    .toString());
            Toast.makeText(B02_UserCardDetail.this, "Exception" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow behaves like the back key, and returning true marks the event
        // as handled.
        onBackPressed();
        return true;
    }
}
