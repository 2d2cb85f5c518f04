/*
 * Only onResult must be implemented. onShowing defaults to doing nothing, so a lambda fits.
 */
package com.music.four;

/**
 * Outcome of showing an ad. onShowing(true) comes just before the ad goes on screen; onResult
 * tells the end (for a rewarded ad, whether the reward was earned; false when nothing showed).
 */
public interface AdShowCallback {
    void onResult(boolean success);

    default void onShowing(boolean showing) {
    }
}
