/*
 * Adds nothing to NativeAdContent but passes its placement id up.
 */
package com.music.four;

/**
 * A cached ad as AdSdk hands it out and reports its clicks (a native ad's content).
 */
public class AdClick extends NativeAdContent {

    public AdClick(String placementId) {
        super(placementId);
    }
}
