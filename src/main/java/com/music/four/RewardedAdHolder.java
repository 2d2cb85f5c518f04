/*
 * Holds one load callback and one show callback for a Google Mobile Ads rewarded ad, both created
 * with the holder and handed out by getters. Every callback method returns without acting on its
 * event, and the constructor and setListener store nothing they receive.
 */
package com.music.four;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Rewarded 広告のコールバックを保持する
 */
public class RewardedAdHolder {
    // Rewarded 広告ロードコールバック メソッド
    public RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
        }
    };
    // 広告表示のコールバック メソッド
    public RewardedAdCallback rewardCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
        }

        @Override
        public void onRewardedAdClosed() {
        }
    };

    /**
     * コンストラクタ
     */
    public RewardedAdHolder(RewardedAd rewardedAd, RewardAdListener listener) {

    }

    // 広告表示コールバックを返す
    public RewardedAdCallback getRewardCallback() {
        // Returns the field instance rather than a new object, so repeated calls on one holder
        // give the same show callback.
        return rewardCallback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void setListener(AdEventListener listener) {
    }
}
