package com.music.four;

/**
 * Posted when the Discover data (page data, playlist info or genre data) has been replaced.
 */
public class FindDataEvent {
}
