/*
 * Every event carries the placement key, so one listener can serve several placements.
 */
package com.music.four;

/**
 * AdSdk's rewarded-ad events for a placement key.
 */
public interface RewardListener {
    void onRewardLoaded(String key);

    void onRewardFailed(String key);

    void onRewardResult(String key, boolean rewarded);
}
