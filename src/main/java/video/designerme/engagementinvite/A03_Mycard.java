/*
 * Lists saved card files from cardDirPath, newest first, in a two-column FileCardAdapter grid, and
 * shows emptyView when the directory holds no files. onCreate prepares the toolbar, the bottom
 * navigation and the RecyclerView, and looks up emptyView. It then calls loadCards, which fills
 * the inherited selectedFiles list, sets the adapter and requests a native ad.
 */
package video.designerme.engagementinvite;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.facebook.ads.AudienceNetworkAds;

import app.invite.ui.FileCardAdapter;
import app.invite.ui.MycardNavListener;
import app.invite.ui.StorageSetupActivity;

import java.io.File;

public class A03_Mycard extends StorageSetupActivity {

    
    /**
     * Field initialisers run during construction, so the listener already holds this activity when
     * onCreate attaches it.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener=new MycardNavListener(this);

    public void loadCards(Context context) {
        try {
            File dir = new File(A03_Mycard.this.cardDirPath);
            File[] files = dir.listFiles();
            // listFiles gives null when the path is not a readable directory; the method then
            // returns without touching emptyView, setting an adapter or requesting an ad.
            if (files==null) return;
            System.out.println("Sort files in ascending order base on last modification date");
            if (files.length==0) {
                A03_Mycard.this.emptyView.setVisibility(View.VISIBLE);
                Log.d("length out",String.valueOf(files.length));
               return;
            }
            // Over all pairs, this swaps whenever files[i] is newer than files[j], which leaves
            // the array in descending lastModified order. For example, times 1, 3, 2 become 3, 1,
            // 2 at i = 1 and then 3, 2, 1 at i = 2.
            for (int i = 0; i < files.length; i++)
            {
                for (int j = 0; j < files.length; j++)
                {
                    if (files[i].lastModified() > files[j].lastModified())
                    {
                        File temp = files[j];
                        files[j] = files[i];
                        files[i] = temp;
                    }
                }
            }
            for (int i = 0; i < files.length; i++){

                File file = files[i];

                Log.d("Files", file.getAbsolutePath());
                selectedFiles.add(file);
            }
            // The grid layout manager set just below replaces the linear one from onCreate, so the
            // linear one remains only when there are no files.
            recyclerAdapter=new FileCardAdapter(selectedFiles,context,emptyView, recyclerView);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));


            // The ad is requested only on this path, after the list has been filled.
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
     * The toolbar's up arrow acts like the back button; returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a03_mycards);
        try {
            checkStoragePermission();

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.navigation);
            navView.setOnNavigationItemSelectedListener(navListener);

            recyclerView = (RecyclerView) findViewById(R.id.recycleviewcard);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            getSupportActionBar().setTitle("Engagement Card");
            // emptyView must be assigned before loadCards, which makes it visible when the
            // directory is empty.
            emptyView = findViewById(R.id.nodata);
            loadCards(A03_Mycard.this);

        }

        catch (Exception e) {

            StackTraceElement[] stackTraceElements = e.getStackTrace();
            System.out.println(stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
            Log.d("cmd", stackTraceElements[0].getMethodName() + " Line:-" + stackTraceElements[0].getLineNumber() + " Error:- " + e);
        }
    }
}
