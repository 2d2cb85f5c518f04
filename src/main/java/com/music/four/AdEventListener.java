package com.music.four;

/**
 * Listener a RewardedAdHolder may be given; the holder tells it nothing.
 */
public interface AdEventListener {
}
