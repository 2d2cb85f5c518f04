/*
 * Subclass that exposes the inherited invoke under the name dispatch; getDefault and the other
 * statics are inherited too.
 */
package com.music.four;

/**
 * Another name for EventBusHelper: EventBus.getDefault() is the app's one bus; dispatch is invoke.
 */
public class EventBus extends EventBusHelper {

    public void dispatch(PendingPost pendingPost) {
        invoke(pendingPost);
    }
}
