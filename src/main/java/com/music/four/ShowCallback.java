/*
 * Adds a report for the end of the ad's display to the result callback it inherits.
 */
package com.music.four;

/**
 * AdSdk's show callback: onResult as in AdShowCallback (which FacebookAdManager takes), and
 * onFinished once the ad has left the screen.
 */
public interface ShowCallback extends AdShowCallback {
    void onFinished(boolean shown);
}
