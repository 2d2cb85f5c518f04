/*
 * Posts runnables to the main thread's looper, either immediately or after a delay in
 * milliseconds.
 */
package com.music.four;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }
    public static void postDelayed(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }
}
