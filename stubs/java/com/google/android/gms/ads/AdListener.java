// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the SDK is not in this
// build). Ad events; every method is an empty default that listeners override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
