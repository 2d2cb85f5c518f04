/*
 * Video quality levels, from UNKNOWN through sizes and resolutions to DEFAULT.
 */
package com.music.four;

public enum VideoQuality {
    UNKNOWN,
    SMALL,
    MEDIUM,
    LARGE,
    HD720,
    HD1080,
    HIGH_RES,
    DEFAULT
}
