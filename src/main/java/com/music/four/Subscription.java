/*
 * Pairs a subscriber object with one of its methods; active starts true and is volatile, so a
 * dispatching thread sees the unregistering thread's change.
 */
package com.music.four;

import java.lang.reflect.Method;

/**
 * A subscriber object and one of its subscriber methods; active turns false when it unregisters.
 */
public final class Subscription {
    public final Object subscriber;
    public final Method method;
    public volatile boolean active;

    public Subscription(Object subscriber, Method method) {
        this.subscriber = subscriber;
        this.method = method;
        this.active = true;
    }
}
