/*
 * Reads the stored install time in a single static call.
 */
package com.music.four;

import android.content.Context;

/**
 * When the app was installed: the INSTALL_TIME preference written on the first launch (now when
 * it was never written).
 */
public class InstallTimeUtils {

    public static long getInstallTime(Context context) {
        // The default is computed on each call, so until the preference exists every call returns
        // the current time.
        return PrefsUtil.getLong(context, "INSTALL_TIME", System.currentTimeMillis());
    }
}
