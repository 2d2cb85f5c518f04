// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (the listener-based
// API). No ad ever loads: loadAd reports "no fill" to the listener on the main thread, isLoaded
// stays false and show does nothing. Each request is logged (tag "Ads").
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Keeps nothing, so loadAd runs without an id; the real InterstitialAd throws when the unit id
     * is unset.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial request");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
