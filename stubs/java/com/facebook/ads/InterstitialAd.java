// Stand-in for Meta Audience Network's com.facebook.ads.InterstitialAd; never loads (see FanAd).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FanAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }
}
