/*
 * Used only as a parameter type; the private constructor forbids instances.
 */
package com.music.four;

/**
 * Marks the synthetic constructors that take default arguments; never instantiated, always passed
 * as null.
 */
public final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
