/*
 * Exposes one int, so flag values can be combined by bitwise OR.
 */
package com.music.four;

/**
 * Something with an int value (a flag that RegexExtensionsKt ORs together).
 */
public interface ValueProvider {

    int getValue();
}
