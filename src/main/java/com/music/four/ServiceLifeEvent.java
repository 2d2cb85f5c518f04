package com.music.four;

/**
 * The lifecycle events of a service, which are the LifecycleState constants.
 */
public final class ServiceLifeEvent {
    public static final LifecycleState CREATE = LifecycleState.CREATE;
    public static final LifecycleState START = LifecycleState.START;
    public static final LifecycleState RESUME = LifecycleState.RESUME;
    public static final LifecycleState PAUSE = LifecycleState.PAUSE;
    public static final LifecycleState STOP = LifecycleState.STOP;
    public static final LifecycleState DESTROY = LifecycleState.DESTROY;

    private ServiceLifeEvent() {
    }
}
