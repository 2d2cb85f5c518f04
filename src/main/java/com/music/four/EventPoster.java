/*
 * Interface whose two default methods call each other, so an implementation must override at least
 * one of them; the other then forwards to it.
 */
package com.music.four;

/**
 * Queues an event for a subscription, to be delivered later. enqueue and post are one method under
 * two names; an implementation writes one of them.
 */
public interface EventPoster {

    default void enqueue(Subscription subscription, Object event) {
        post(subscription, event);
    }

    default void post(Subscription subscription, Object event) {
        enqueue(subscription, event);
    }
}
