/*
 * Delivers events to the bus in order on one executor task at a time: post wraps each subscription
 * and event in a PendingPost, queues it, and starts this runnable only when no run is active, and
 * run keeps invoking queued posts until the queue stays empty.
 */
package com.music.four;

import java.util.logging.Level;

public final class AsyncDispatcher implements Runnable, EventPoster {

	public final EventBusHelper bus;
	public final EventQueue queue;
	public volatile boolean running;

	public AsyncDispatcher(EventBusHelper bus) {
		this.bus = bus;
		queue = new EventQueue();
	}

	@Override
	public void post(Subscription subscription, Object event) {
		PendingPost pendingPost = PendingPost.obtain(subscription, event);
		synchronized (this) {
			queue.enqueue(pendingPost);
			if (!running) {
				running = true;
				bus.getExecutor().execute(this);
			}
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				PendingPost pendingPost = queue.poll(1000);
				if (pendingPost == null) {
					// A post can arrive after the timed poll returns null, so the queue is checked
					// again under post's lock; either that post is taken here or it sees running
					// false and starts a new run.
					synchronized (this) {
						// Check again, this time in synchronized
						pendingPost = queue.poll();
						if (pendingPost == null) {
							running = false;
							return;
						}
					}
				}
				bus.invoke(pendingPost);
			}
		} catch (InterruptedException e) {
			bus.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
		} finally {
			running = false;
		}
	}
	
}
