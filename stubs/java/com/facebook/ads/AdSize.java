// Stand-in for Meta Audience Network's com.facebook.ads.AdSize: the size a banner asks for
// (nothing here lays out an ad, so the size holds no numbers).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
