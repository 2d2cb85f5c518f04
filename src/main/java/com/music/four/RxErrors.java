/*
 * Adds only the reportError alias; every other member comes from Exceptions.
 */
package com.music.four;

/**
 * Another name for Exceptions; reportError is its throwIfFatal.
 */
public class RxErrors extends Exceptions {

    public static void reportError(Throwable error) {
        throwIfFatal(error);
    }
}
