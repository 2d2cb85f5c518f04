package com.music.four;

/**
 * The ad callbacks every ad listener has; RewardAdListener adds the rewarded-ad ones.
 */
public interface BaseAdListener extends AdCallback {
}
