/*
 * Per-thread state for unconfined resumes: a use counter and a FIFO of deferred tasks. Callers
 * increment before running, queue nested resumes with dispatchUnconfined, drain with
 * processUnconfinedEvent, then decrement; nothing here is synchronized.
 */
package com.music.four;

import java.util.ArrayDeque;

/**
 * A thread's queue for unconfined resumes: while an unconfined resume runs, further resumes are
 * queued and run in order afterwards instead of nesting.
 */
public class EventLoop {

    private long useCount;
    private final ArrayDeque<Runnable> unconfinedQueue = new ArrayDeque<>();

    private static long delta(boolean unconfined) {
        // An unconfined use adds 2^32 and any other use adds 1; e.g. one unconfined use and two
        // other uses give 4294967298.
        return unconfined ? 1L << 32 : 1L;
    }

    public boolean isUnconfinedLoopActive() {
        // True when at least one unconfined use is counted, since other uses alone stay below
        // 2^32.
        return useCount >= delta(true);
    }

    public void dispatchUnconfined(Runnable task) {
        unconfinedQueue.addLast(task);
    }

    public void incrementUseCount(boolean unconfined) {
        useCount += delta(unconfined);
    }

    public void decrementUseCount(boolean unconfined) {
        useCount -= delta(unconfined);
    }

    /**
     * Runs the next queued resume; false when the queue is empty.
     */
    public boolean processUnconfinedEvent() {
        Runnable task = unconfinedQueue.pollFirst();
        if (task == null) {
            return false;
        }
        // The task runs on the calling thread and may queue more tasks, which later calls then
        // run.
        task.run();
        return true;
    }
}
