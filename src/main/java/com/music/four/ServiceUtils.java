/*
 * Static shortcuts reading the enabled flag and the string value from ServiceConfig's instance for
 * a context.
 */
package com.music.four;

import android.content.Context;

public class ServiceUtils {
    public static boolean isEnabled(Context context) {
        return ServiceConfig.getInstance(context).isEnabled();
    }

    public static String getValue(Context context) {
        return ServiceConfig.getInstance(context).getValue();
    }
}
