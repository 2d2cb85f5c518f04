/*
 * Holds no state; the constant is the same value as LifecycleState.DESTROY, so comparisons with
 * either one match.
 */
package com.music.four;

/**
 * The lifecycle event the services bind their streams to: LifecycleState.DESTROY.
 */
public final class ServiceLifeEvent {
    public static final LifecycleState DESTROY = LifecycleState.DESTROY;

    private ServiceLifeEvent() {
    }
}
