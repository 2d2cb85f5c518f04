// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAdCallback: events
// of a rewarded ad being shown.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdClosed() {
    }
}
