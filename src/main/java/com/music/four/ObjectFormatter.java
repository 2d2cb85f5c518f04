/*
 * Returns an object's simple class name and its identity hash code in hex.
 */
package com.music.four;

/**
 * Parts of an object's default toString form.
 */
public final class ObjectFormatter {

    private ObjectFormatter() {
    }

    public static String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    /**
     * identityHashCode ignores any overridden hashCode.
     */
    public static String getHexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
