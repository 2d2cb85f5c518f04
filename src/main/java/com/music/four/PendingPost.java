/*
 * A queue node pairing one event with the subscription it goes to; obtain always allocates a fresh
 * node, and next stays null until an EventQueue links it.
 */
package com.music.four;

/**
 * An event waiting to be delivered to a subscription; next links the posts of an EventQueue.
 */
public final class PendingPost {
    public Object event;
    public Subscription subscription;
    public PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    public static PendingPost obtain(Subscription subscription, Object event) {
        return new PendingPost(event, subscription);
    }
}
