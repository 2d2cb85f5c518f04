// Stand-in for SafeDK's com.safedk.android.utils.Logger (the SDK is not in this build): writes the
// line to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
