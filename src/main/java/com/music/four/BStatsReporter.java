/*
 * Writes the count to logcat and also sends it to AdEntry as an event named after the format with
 * _open added, for example banner_open with the value 3.
 */
package com.music.four;

import android.util.Log;

/**
 * Ad statistics: reports how often an ad format was opened.
 */
public class BStatsReporter {

    public static void reportOpenCount(String format, int count) {
        Log.i("BStats", format + " opened " + count);
        AdEntry.logEvent(format + "_open", String.valueOf(count));
    }
}
