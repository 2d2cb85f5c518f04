package com.music.four;

/**
 * The ad unit of an AdConfig slot.
 */
public class AdUnit {
}
