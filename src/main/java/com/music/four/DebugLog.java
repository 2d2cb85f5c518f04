package com.music.four;

/**
 * Logger2 under the name the ad, list and player code uses.
 */
public class DebugLog extends Logger2 {
}
