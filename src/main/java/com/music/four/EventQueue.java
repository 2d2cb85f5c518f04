/*
 * Singly linked FIFO of PendingPost objects chained through their next field and guarded by the
 * instance monitor. enqueue appends and wakes waiters, poll removes from the head, and the timed
 * poll waits once when the queue is empty.
 */
package com.music.four;

/**
 * First-in first-out queue of pending posts. add and enqueue are one method; poll(millis) waits up
 * to that long for a post.
 */
public final class EventQueue {
    private PendingPost head;
    private PendingPost tail;

    public synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        // head and tail are either both null or both set; a head without a tail is reported as a
        // broken queue.
        if (tail != null) {
            tail.next = pendingPost;
            tail = pendingPost;
        } else if (head == null) {
            head = tail = pendingPost;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        // Wakes every thread blocked in the timed poll.
        notifyAll();
    }

    public void add(PendingPost pendingPost) {
        enqueue(pendingPost);
    }

    public synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }

    public synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        if (head == null) {
            // Waits only once, so a timeout or unrelated wakeup with nothing added returns null;
            // an argument of 0 waits with no time limit.
            wait(maxMillisToWait);
        }
        return poll();
    }
}
