// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize: the size a banner asks for
// (nothing here lays out an ad, so the size holds no numbers).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
