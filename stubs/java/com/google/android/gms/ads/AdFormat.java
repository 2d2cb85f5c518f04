// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdFormat: the ad formats a query
// signal can be made for.
package com.google.android.gms.ads;

public enum AdFormat {
    /**
     * Only two formats; the real enum also has others such as BANNER and NATIVE.
     */
    INTERSTITIAL, REWARDED
}
