package com.music.four;

/**
 * PrefsUtil under the name the Facebook ad code uses.
 */
public class PrefsUtils extends PrefsUtil {
}
