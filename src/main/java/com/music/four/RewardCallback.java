/*
 * The single method receives false whenever the chain ends without a loaded ad.
 */
package com.music.four;

/**
 * Told once when a reward load chain ends: true when a rewarded ad is loaded.
 */
public interface RewardCallback {
    void onComplete(boolean loaded);
}
