/*
 * Mutable holder for an ad request's unit, tag, options and placement id; fields are public and
 * each getter returns its field unchanged.
 */
package com.music.four;

public class AdConfig {

    public AdUnit adUnit;
    public String tag;
    public AdOptions options;
    public String placementId;

    public AdUnit getAdUnit() {
        return this.adUnit;
    }

    public String getTag() {
        return this.tag;
    }

    public AdOptions getOptions() {
        return this.options;
    }

    public String getPlacementId() {
        return this.placementId;
    }
}
