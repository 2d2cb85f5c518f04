/*
 * Each enqueue stores the event with its subscription in a queue and submits this poster to the
 * host's executor. Every run then polls one pending post and dispatches it through the host.
 */
package com.music.four;

public class QueuedPoster implements Runnable, EventPoster {

    public final EventQueue queue;
    public final EventBus host;

    public QueuedPoster(EventBus host) {
        this.host = host;
        this.queue = new EventQueue();
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        queue.add(pendingPost);
        host.getExecutor().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        if (pendingPost == null) {
            // Each run is paired with one enqueue, so an empty queue here means a run with no
            // matching post.
            throw new IllegalStateException("No pending post available");
        }
        host.dispatch(pendingPost);
    }
}
