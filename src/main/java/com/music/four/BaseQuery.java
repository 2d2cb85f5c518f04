/*
 * Forwards to AbstractQuery.toStringArray so the query classes reach it under this name.
 */
package com.music.four;

/**
 * Helpers shared by the query classes.
 */
public class BaseQuery {

    /** Null values stay null at the same index; everything else becomes toString(). */
    public static String[] toStringArray(Object[] values) {
        return AbstractQuery.toStringArray(values);
    }
}
