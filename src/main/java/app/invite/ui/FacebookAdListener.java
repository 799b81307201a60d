/*
 * Receives Facebook Audience Network callbacks for one native ad and hands that ad to
 * StorageSetupActivity once it has loaded. The ad, its position and the Context are fixed in the
 * constructor and passed unchanged to populateNativeAd. The other callbacks (click, error,
 * impression and media download) only write to the log.
 */
package app.invite.ui;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class FacebookAdListener implements NativeAdListener {
    public final StorageSetupActivity listener;
    public final NativeAd nativeAd;
    public final int position;
    public final Context context;

    public FacebookAdListener(StorageSetupActivity listener, NativeAd nativeAd, int position, Context context) {
        this.listener = listener;
        this.nativeAd = nativeAd;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("facebookads", "Native ad clicked!");
    }


    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("facebookads", "Native ad is loaded and ready to be displayed!");
        // Only handle the ad this listener was created for
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        listener.populateNativeAd(nativeAd, position, context);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // A failed load is only logged. populateNativeAd is not called, so nothing is filled in
        // for this position.
        Log.e("facebookads", "Native ad failed to load: " + adError.getErrorMessage());
    }


    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("facebookads", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("facebookads", "Native ad finished downloading all assets.");
    }
}
