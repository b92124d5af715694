package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import standin.AdLoad;

/** Stand-in for the AdMob SDK's interstitial: loads no ad (see standin.AdLoad) and shows none. */
public class InterstitialAd {
    private static final String TAG = "AdMob";
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdLoad.answer(TAG, "interstitial", adUnitId, () -> adListener.onAdLoaded(),
                () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
    }

    /**
     * Only logs; the AdMob SDK shows the loaded ad full screen.
     */
    public void show() {
        Log.i(TAG, "interstitial shown");
    }
}
