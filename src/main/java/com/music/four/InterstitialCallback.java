/*
 * Has a single method, so callers can pass a lambda that takes the shown flag.
 */
package com.music.four;

/**
 * Told when an interstitial request ends: true when an ad was shown and has closed, false when
 * none was ready.
 */
public interface InterstitialCallback {
    void onFinished(boolean shown);
}
