package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK's start: there is no network to set up. */
public class AudienceNetworkAds {
    /**
     * Empty here; the Audience Network SDK initializes itself in this call.
     */
    public static void initialize(Context context) {
    }
}
