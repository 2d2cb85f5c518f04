// Stand-in for Meta Audience Network's com.facebook.ads.RewardedVideoAd; never loads (see FanAd).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FanAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }
}
