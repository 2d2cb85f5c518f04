/*
 * Single method, so a two-argument lambda can implement it.
 */
package com.music.four;

/**
 * A function of two arguments (a suspending block with a receiver and its continuation).
 */
@FunctionalInterface
public interface Block<A, B, R> {

    R invoke(A first, B second);
}
