package com.music.four;

/**
 * The options of an AdConfig slot.
 */
public class AdOptions {
}
