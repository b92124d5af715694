package com.facebook.ads;

import android.content.Context;
import android.util.Log;

import standin.AdLoad;

/** Stand-in for the Audience Network SDK's interstitial: loads no ad (see standin.AdLoad) and shows none. */
public class InterstitialAd implements Ad {
    private static final String TAG = "FacebookAds";
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        InterstitialAdListener listener = config.listener;
        AdLoad.answer(TAG, "interstitial", placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError()));
    }

    /**
     * Only logs; the Audience Network SDK shows the ad full screen and calls
     * onInterstitialDisplayed.
     */
    public void show() {
        Log.i(TAG, "interstitial shown");
    }

    public void destroy() {
        Log.i(TAG, "interstitial destroyed");
    }
}
