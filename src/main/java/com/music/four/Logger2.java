/*
 * Writes debug lines to logcat under the tag Logger2, gated by a preference that is read on every
 * call.
 */
package com.music.four;

import android.util.Log;

/**
 * Debug log. Lines are written only while the LOG_DEBUG preference is true (the application
 * stores false at start).
 */
public class Logger2 {
    public static final String TAG = "Logger2";

    public static boolean isEnabled() {
        BaseApplication app = BaseApplication.getInstance();
        // Before the application instance exists the answer is false, so nothing is logged during
        // early startup.
        return app != null && PrefsUtil.getBoolean(app, "LOG_DEBUG", false);
    }

    public static void log(String msg) {
        if (isEnabled()) {
            // String.valueOf turns a null message into the text null.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        log(msg);
    }
}
