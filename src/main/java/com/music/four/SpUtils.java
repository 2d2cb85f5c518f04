package com.music.four;

/**
 * PrefsUtil under the name the ad and floating-player code uses.
 */
public class SpUtils extends PrefsUtil {
}
