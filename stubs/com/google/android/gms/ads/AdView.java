package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import standin.AdLoad;

/** Stand-in for the AdMob SDK's banner view: a plain view that loads no ad (see standin.AdLoad). */
public class AdView extends View {
    private static final String TAG = "AdMob";
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The AdMob SDK requests this ad over the network; here only an empty or null id makes the
     * load fail.
     */
    public void loadAd(AdRequest adRequest) {
        AdLoad.answer(TAG, "banner " + adSize, adUnitId, () -> adListener.onAdLoaded(),
                () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
    }

    public void pause() {
        Log.i(TAG, "banner paused");
    }

    public void resume() {
        Log.i(TAG, "banner resumed");
    }

    public void destroy() {
        Log.i(TAG, "banner destroyed");
    }
}
