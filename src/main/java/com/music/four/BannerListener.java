/*
 * A single callback carrying a key and whether the ad was shown.
 */
package com.music.four;

/**
 * AdSdk's event for a shown placement that has finished.
 */
public interface BannerListener {
    void onBannerResult(String key, boolean shown);
}
