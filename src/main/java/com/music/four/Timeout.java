/*
 * Tracks an optional absolute deadline and a separate timeout length in nanoseconds; setters
 * return this for chaining. throwIfReached fails on a thread interrupt or a passed deadline. NONE
 * is a shared instance that ignores new timeouts and deadlines and never throws from that check.
 */
package com.music.four;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final Timeout NONE = new Timeout() {

        @Override
        public Timeout timeout(long timeout, TimeUnit unit) {
            Checks.checkNotNull(unit, "unit");
            return this;
        }

        @Override
        public Timeout deadline(long deadlineNanoTime) {
            return this;
        }

        @Override
        public void throwIfReached() {

        }
    };

    public boolean hasDeadline;
    public long deadlineNanos;
    public long timeoutNanos;

    public Timeout timeout(long timeout, TimeUnit unit) {
        Checks.checkNotNull(unit, "unit");

        if (!(timeout >= 0L)) {
            String message = "timeout < 0: " + timeout;
            throw new IllegalArgumentException(message.toString());
        }

        // For example, 2 seconds is stored as 2,000,000,000 nanos.
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public Timeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    public void throwIfReached() throws IOException {
        // Thread.interrupted clears the flag, so it is set again before throwing so that callers
        // still see the interrupt.
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
        // Compares the difference with zero rather than the two values, which stays correct if
        // nanoTime wraps. For example, deadline 1000 and now 1500 gives -500, which throws.
        if (hasDeadline && deadlineNanos - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    public long deadlineNanoTime() {
        if (!hasDeadline) throw new IllegalStateException("No deadline".toString());
        return deadlineNanos;
    }

    public Timeout deadline(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanos = deadlineNanoTime;
        return this;
    }

    public long timeoutNanos() {
        return timeoutNanos;
    }

    public boolean hasDeadline() {
        return hasDeadline;
    }
}
