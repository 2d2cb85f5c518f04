/*
 * Five callbacks per ad; a failed load also carries an error code and message.
 */
package com.music.four;

/**
 * Events of one full-screen ad, as InterstitialAdHolder hands them on from the SDK listener.
 */
public interface AdCallback {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdLoaded();

    void onAdOpened();
}
