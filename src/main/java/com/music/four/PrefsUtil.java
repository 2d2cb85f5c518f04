/*
 * Wraps one private SharedPreferences file behind static calls, and each call reads or writes
 * through getPrefs. Writes go through apply, so they land in memory at once and reach disk in the
 * background. Readers return the given default when a key is absent.
 */
package com.music.four;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store (SpUtils and PrefsUtils are the same helper under other names).
 * put/putValue store a value by its type: Boolean, Integer, Long, Float or anything else as its
 * String form.
 */
public class PrefsUtil {
    public static final String FILE_NAME = "app_prefs";

    public static SharedPreferences getPrefs(Context context) {
        // The application context makes the lookup independent of whichever activity or service
        // passes its context in.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Other types are stored as text: a Double 2.5 becomes the string "2.5" and must be
            // read back with getString, since SharedPreferences throws ClassCastException when a
            // key is read as another type.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }
}
