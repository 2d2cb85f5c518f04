/*
 * Adds a boolean icon-mode switch and a pixel lookup of the system status-bar height to
 * StatusBarUtil.
 */
package com.music.four;

import android.app.Activity;
import android.content.Context;

/**
 * StatusBarUtil under the name the activities and the floating player use, with the status-bar
 * height lookup.
 */
public class StatusBarUtils extends StatusBarUtil {

    /**
     * Dark (true) or light (false) status-bar icons.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        setDarkStatusBar(activity, dark);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own status_bar_height dimension by name. Where it is missing, the
        // result is 0 rather than an exception.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
