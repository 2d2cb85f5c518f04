/*
 * Lazily builds one process-wide greenrobot EventBus with the generated SubscriberIndex and a
 * shared cached thread pool. It also gives posters three services: that executor, the bus logger,
 * and invoke, which calls a pending post's subscriber method by reflection.
 */
package com.music.four;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

/**
 * The app's event bus: getDefault, getInstance and getBus all return one
 * org.greenrobot.eventbus.EventBus, built with SubscriberIndex so that methods annotated with the
 * tree's Subscribe, EventSubscriber or EventSubscribe receive events. MAIN delivery runs on the
 * main looper.
 * <p>
 * An instance gives the posters (AsyncDispatcher, QueuedPoster) the bus executor, its logger and
 * the delivery of a pending post.
 */
public class EventBusHelper {

    /**
     * A cached pool creates threads on demand and reuses idle ones; the bus and the posters
     * reading getExecutor share this same executor.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * volatile so the double-checked locking in getDefault hands other threads a fully built bus.
     */
    private static volatile org.greenrobot.eventbus.EventBus bus;

    public static org.greenrobot.eventbus.EventBus getDefault() {
        // The unsynchronized check keeps later calls lock-free; the second check inside the lock
        // stops two threads that both saw null from building two buses.
        if (bus == null) {
            synchronized (EventBusHelper.class) {
                if (bus == null) {
                    bus = org.greenrobot.eventbus.EventBus.builder()
                            .addIndex(new SubscriberIndex())
                            .executorService(EXECUTOR)
                            .build();
                }
            }
        }
        return bus;
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return getDefault();
    }

    public static org.greenrobot.eventbus.EventBus getBus() {
        return getDefault();
    }

    /**
     * The executor the bus runs BACKGROUND and ASYNC deliveries on.
     */
    public ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public org.greenrobot.eventbus.Logger getLogger() {
        return getDefault().getLogger();
    }

    /**
     * Delivers a pending post to its subscriber, unless the subscription was ended meanwhile.
     */
    public void invoke(PendingPost pendingPost) {
        Object event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        // A subscription ended after the post was queued is skipped, so the event is dropped
        // rather than delivered.
        if (subscription.active) {
            try {
                subscription.method.invoke(subscription.subscriber, event);
            } catch (InvocationTargetException e) {
                getLogger().log(Level.SEVERE, "Could not dispatch event: " + event.getClass()
                        + " to subscribing class " + subscription.subscriber.getClass(), e.getCause());
            } catch (IllegalAccessException e) {
                // An access failure means the method cannot be called at all, so it is rethrown as
                // an unchecked error instead of being logged.
                throw new IllegalStateException("Unexpected exception", e);
            }
        }
    }
}
