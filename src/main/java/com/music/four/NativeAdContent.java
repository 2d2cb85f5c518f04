/*
 * Holds one loaded native ad's placement id, exposed both as a public field and through
 * getPlacementId.
 */
package com.music.four;

/**
 * The content of a loaded native ad, known by its placement id.
 */
public class NativeAdContent {
    public String placementId;

    public NativeAdContent(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
