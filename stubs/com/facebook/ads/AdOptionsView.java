package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Audience Network ad SDK (stubs/, see README): no ad network here. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
