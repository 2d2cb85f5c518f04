/*
 * Forwards the Google Mobile Ads AdListener events to an AdCallback, and on a successful load also
 * to an optional InterstitialListener delegate.
 */
package com.music.four;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAdHolder {
    public InterstitialListener delegate;
    /**
     * This field is initialised before the constructor body assigns callback; that works because
     * the listener methods read callback only when an event arrives.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            callback.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            callback.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded() {
            callback.onAdLoaded();
            // The delegate is optional and is told only about loads; every other event goes to
            // callback alone.
            if (delegate != null) {
                delegate.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            callback.onAdOpened();
        }
    };
    public AdCallback callback;

    public InterstitialAdHolder(InterstitialAd interstitialAd, AdCallback callback) {
        this.callback = callback;
    }

    public AdListener getAdListener() {
        return adListener;
    }


    public void setDelegate(InterstitialListener delegate) {
        this.delegate = delegate;
    }
}
