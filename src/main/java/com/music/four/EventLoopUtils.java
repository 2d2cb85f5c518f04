/*
 * Provides a preparation step that does nothing, so calling it before an unconfined resume has no
 * effect and needs no particular order.
 */
package com.music.four;

/**
 * Called before an unconfined resume looks up the thread's event loop; the loop is made on demand
 * by ThreadLocalEventLoop, so nothing has to be prepared.
 */
public final class EventLoopUtils {

    private EventLoopUtils() {
    }

    public static void prepareUnconfined() {
    }
}
