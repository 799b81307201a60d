/*
 * Previews one card design and passes the choice on. onCreate reads card_no, card_name and
 * card_design as string extras, parses card_name into a drawable resource id for imageView3, and
 * wires the next and previous buttons to onClick. Next starts B02_UserCardDetail with card_design
 * and card_no, and previous goes back.
 */
package video.designerme.engagementinvite;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import app.invite.ui.StorageSetupActivity;

public class B02_ShowPager extends StorageSetupActivity implements View.OnClickListener{

    public Button nextButton,prevButton;
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields set in onCreate.
        if (v==nextButton) {

            Intent newintent = new Intent(B02_ShowPager.this,B02_UserCardDetail.class);
            // card_design and card_no are forwarded as they were read, so a missing extra is
            // passed on as null.
            newintent.putExtra("card_design",cardDesign);
            newintent.putExtra("card_no",cardNo);
            startActivity(newintent);
        }
        else if (v==prevButton) {
            onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b02_activity_show_pager);
        try {

            getSupportActionBar().setTitle("Card Design");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            Intent intent = getIntent();
            cardNo = intent.getStringExtra("card_no");
            cardName = intent.getStringExtra("card_name");
            cardDesign = intent.getStringExtra("card_design");

            ImageView iv = (ImageView) findViewById(R.id.imageView3);
            // If card_name is absent or not a number, parseInt throws, the catch logs it and the
            // buttons below get no listener, so onClick never fires.
            iv.setImageDrawable(context.getResources().getDrawable(Integer.parseInt(cardName)));
            ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
            nextButton = (Button) findViewById(R.id.next);
            prevButton = (Button) findViewById(R.id.previous);
            nextButton.setOnClickListener(this);
            prevButton.setOnClickListener(this);
        }
        catch (Exception e) {

            StackTraceElement[] stackTraceElements = e.getStackTrace();
            System.out.println(stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
            Log.d("cmd", stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
        }
    }
}
