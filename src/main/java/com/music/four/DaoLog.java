/*
 * Static wrappers over android.util.Log at debug, warning, error and info levels. Each returns the
 * int result of the Log call. The WithCause variants forward a Throwable so it is logged along
 * with the message.
 */
package com.music.four;

/**
 * Logging helpers that write to the "greenDAO" tag.
 */
public class DaoLog {
    public static int debug(String message) {
        return android.util.Log.d("greenDAO", message);
    }

    public static int warning(String message) {
        return android.util.Log.w("greenDAO", message);
    }

    public static int warnWithCause(String message, Throwable th) {
        return android.util.Log.w("greenDAO", message, th);
    }

    public static int errorWithCause(String message, Throwable th) {
        return android.util.Log.e("greenDAO", message, th);
    }

    public static int info(String message) {
        return android.util.Log.i("greenDAO", message);
    }

    public static int infoWithCause(String message, Throwable th) {
        return android.util.Log.i("greenDAO", message, th);
    }
}
