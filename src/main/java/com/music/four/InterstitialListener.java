/*
 * Has a single method, so a lambda can implement it when only the load event matters.
 */
package com.music.four;

/**
 * Optional listener of an interstitial holder; it only hears that the ad loaded.
 */
public interface InterstitialListener {
    void onAdLoaded();
}
