package com.music.four;

import androidx.core.content.ContextCompat;

/**
 * androidx ContextCompat under the name the app uses: getColor(Context, int) and
 * checkSelfPermission(Context, String) are its static methods.
 */
public class ColorUtils extends ContextCompat {
}
