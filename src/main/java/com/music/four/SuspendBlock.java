/*
 * Declares a one-argument function type whose single method can be given as a lambda.
 */
package com.music.four;

/**
 * A function of one argument (a suspending block taking its continuation, or a handler).
 */
@FunctionalInterface
public interface SuspendBlock<A, R> {

    R invoke(A argument);
}
