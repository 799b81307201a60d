/*
 * Presents the built-in card designs. loadCards fills cards with twelve CardItem entries, numbered
 * 2 to 13 and each pairing two drawables, and shows them through DrawableCardAdapter in a
 * two-column grid. onCreate must create cards before it calls loadCards, and taps on the bottom
 * navigation go to CardNavListener. The toolbar, secondRecyclerView and context are inherited from
 * StorageSetupActivity.
 */
package video.designerme.engagementinvite;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

import app.invite.ui.CardItem;
import app.invite.ui.CardNavListener;
import app.invite.ui.DrawableCardAdapter;
import app.invite.ui.StorageSetupActivity;

import java.util.ArrayList;
import java.util.List;

public class B01_CreateEngCard extends StorageSetupActivity {

    /**
     * Filled only by loadCards, and null until onCreate assigns it.
     */
    public List<CardItem> cards;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b01_createngcard);
        try {
            checkStoragePermission();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            secondRecyclerView = (RecyclerView) findViewById(R.id.recycleviewcard);
            secondRecyclerView.setHasFixedSize(true);
            secondRecyclerView.setLayoutManager(new LinearLayoutManager(B01_CreateEngCard.this,LinearLayoutManager.VERTICAL, false));

            // This must come before loadCards: while cards is still null, the first add throws,
            // loadCards catches it, and no adapter is set.
            cards = new ArrayList<CardItem>();

            BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.navigation);
            // navListener is declared below onCreate, but field initialisers run in the
            // constructor, so it is already set here.
            navView.setOnNavigationItemSelectedListener(navListener);
            loadCards();
            getSupportActionBar().setTitle("Create Engagement Card");
            /**
             * Facebook Native Ad
             */
            AudienceNetworkAds.initialize(this);
            loadNativeAd(R.id.native_ad_container,getString(R.string.fb_native_ad),context);




        }
        catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            System.out.println(stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
            Log.d("cmd", stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
        }
    }

    /**
     * Built at construction with this activity, whose startActivity CardNavListener uses for the
     * dashboard item.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener=new CardNavListener(this);

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Errors here are caught locally, so onCreate still sets the title and requests the ad when
     * card loading fails.
     */
    public void loadCards()
    {
        try {
            cards.add(new CardItem(2, R.drawable.card2_design, R.drawable.card_2));
            cards.add(new CardItem(3, R.drawable.card3_design, R.drawable.card_3));
            cards.add(new CardItem(4, R.drawable.card4_design, R.drawable.card_4));
            cards.add(new CardItem(5, R.drawable.card5_design, R.drawable.card_5));
            cards.add(new CardItem(6, R.drawable.card6_design, R.drawable.card_6));
            cards.add(new CardItem(7, R.drawable.card7_design, R.drawable.card_7));
            cards.add(new CardItem(8, R.drawable.card8_design, R.drawable.card_8));
            cards.add(new CardItem(9, R.drawable.card9_design, R.drawable.card_9));
            cards.add(new CardItem(10, R.drawable.card10_design, R.drawable.card_10));
            cards.add(new CardItem(11, R.drawable.card11_design, R.drawable.card_11));
            cards.add(new CardItem(12, R.drawable.card12_design, R.drawable.card_12));
            cards.add(new CardItem(13, R.drawable.card13_design, R.drawable.card_13));

            DrawableCardAdapter adapter = new DrawableCardAdapter(context, cards);
            secondRecyclerView.setAdapter(adapter);
            // This two-column grid replaces the vertical LinearLayoutManager set in onCreate.
            secondRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        }
        catch (Exception e)
        {
            // Only the top stack frame is logged, so the reported method can be inside CardItem or
            // a framework call rather than loadCards.
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            System.out.println(stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
            Log.d("cmd", stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
        }
    }

}
