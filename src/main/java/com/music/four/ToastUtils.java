/*
 * Shows short toasts from any thread.
 */
package com.music.four;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the application context, shown on the main thread whatever thread asks.
 */
public class ToastUtils {

    public static void show(String msg) {
        // Toasts are shown from the main thread; any other thread posts the same call to it, where
        // this branch then shows the toast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
        }
    }
}
