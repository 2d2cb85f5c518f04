/*
 * Formats millisecond and second counts as zero-padded clock strings.
 */
package com.music.four;

import android.annotation.SuppressLint;

public class TimeUtils {

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long duration) {
        long sec = duration / 1000;
        // Hours appear only from one hour up: 3725000 ms gives 3725 s, shown as 01:02:05, while
        // 125000 ms gives 125 s, shown as 02:05.
        if (sec >= 60 * 60) {
            return String.format("%02d", (int)sec / (60 * 60)) + ":"
                    + String.format("%02d", (int)(sec %  (60 * 60)) / 60) + ":"
                    + String.format("%02d", (sec % 60));
        } else {
            return String.format("%02d", (int)sec / 60) + ":"
                    + String.format("%02d", (sec % 60));
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatMinutesSeconds(long sec) {
        // Minutes never roll over into hours here, so 3725 seconds gives 62:05.
        return String.format("%02d", (int)sec / 60) + ":"
                + String.format("%02d", (sec % 60));
    }
}
