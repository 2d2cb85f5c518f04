/*
 * Lookup whose answers never vary: isSupported always returns false and getId always returns null.
 * Callers must therefore handle a missing id.
 */
package com.music.four;

import android.content.Context;

/**
 * Device-id lookup: no id service is available on this device, so it is not
 * supported and gives no ids.
 */
public class IdProvider {

    /**
     * Lazy holder: INSTANCE is created the first time Holder is used.
     */
    public static final class Holder {
        public static final IdProvider INSTANCE = new IdProvider();
    }

    public boolean isSupported(Context context) {
        return false;
    }

    public String getId(Context context, String idType) {
        return null;
    }
}
