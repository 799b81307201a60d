package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network ad SDK (stubs/, see README): no ad network here. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
