package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import standin.AdLoad;

/** Stand-in for the Audience Network SDK's banner view: a plain view that loads no ad (see standin.AdLoad). */
public class AdView extends View implements Ad {
    private static final String TAG = "FacebookAds";
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    /**
     * The Audience Network SDK fetches this ad online; here only an empty id makes it fail.
     */
    public void loadAd(LoadAdConfig<AdListener> config) {
        AdListener listener = config.listener;
        AdLoad.answer(TAG, "banner " + adSize, placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError()));
    }

    public void destroy() {
        Log.i(TAG, "banner destroyed");
    }
}
