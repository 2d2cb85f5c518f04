/*
 * Keeps each thread's EventLoop in a ThreadLocal held by the shared INSTANCE.
 */
package com.music.four;

/**
 * One EventLoop per thread, made on first use.
 */
public final class ThreadLocalEventLoop {

    public static final ThreadLocalEventLoop INSTANCE = new ThreadLocalEventLoop();

    private final ThreadLocal<EventLoop> ref = new ThreadLocal<>();

    private ThreadLocalEventLoop() {
    }

    public EventLoop currentEventLoop() {
        EventLoop eventLoop = ref.get();
        // A thread's first call creates and stores its loop; later calls on that thread return the
        // same one.
        if (eventLoop == null) {
            eventLoop = new EventLoop();
            ref.set(eventLoop);
        }
        return eventLoop;
    }
}
