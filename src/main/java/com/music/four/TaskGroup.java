/*
 * Tracks in-flight work with a counter guarded by the object's lock, and queues completion actions
 * until that counter drops to zero. The actions are copied and cleared under the lock but run
 * outside it, so an action may call enter or notifyWhenDone again.
 */
package com.music.four;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts requests in flight: enter before each, leave (or onComplete) as each ends. The actions
 * given to notifyWhenDone run once the count is back to 0, at once if it already is.
 */
public class TaskGroup implements QueryListener {
    public int pending;
    public List<Runnable> doneActions = new ArrayList<>();

    public synchronized void enter() {
        pending++;
    }

    public void leave() {
        List<Runnable> actions = null;
        synchronized (this) {
            // Extra leaves are ignored, so the count never goes below zero.
            if (pending > 0) {
                pending--;
            }
            if (pending == 0 && !doneActions.isEmpty()) {
                actions = new ArrayList<>(doneActions);
                doneActions.clear();
            }
        }
        if (actions != null) {
            for (Runnable action : actions) {
                action.run();
            }
        }
    }

    public void notifyWhenDone(Runnable action) {
        synchronized (this) {
            if (pending > 0) {
                doneActions.add(action);
                return;
            }
        }
        action.run();
    }

    @Override
    public void onComplete() {
        leave();
    }
}
