/*
 * Counts the application's started and resumed activities and turns them into app-wide callbacks
 * for the registered listeners. pauseSent and stopSent start true, so the first activity to start
 * and resume fires onStart and onResume. The last pause posts delayedPauseRunnable, and a resume
 * within TIMEOUT_MS cancels it. stopSent is set only once pauseSent is, so onStop always comes
 * after onPause. The activity callbacks and the handler both run on the main thread.
 */
package com.library.musicplay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.music.four.BaseApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The whole app's foreground state, as ProcessLifecycleOwner tracks it: onStart when the first
 * activity starts, onResume when one resumes, and onPause / onStop only when the last one has
 * been paused / stopped for a moment (700 ms), so moving between screens does not count.
 * addObserver and addListener are one call.
 */
public class MyLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Grace period after the last pause before onPause and onStop are sent.
     */
    public static final long TIMEOUT_MS = 700;

    public static MyLifecycleObserver instance;

    /**
     * A copy-on-write list lets a listener register another one during a dispatch; the new
     * listener misses that round.
     */
    public final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;

    public final Runnable delayedPauseRunnable = () -> {
        dispatchPauseIfNeeded();
        dispatchStopIfNeeded();
    };

    /** The application whose activities this observer follows. */
    public Application application;

    /** One per application start (a host that starts the application again gets a new one). */
    public static synchronized MyLifecycleObserver getInstance() {
        // Compared with the current BaseApplication instance: when it differs, a new observer is
        // created and registered with it.
        if (instance == null || instance.application != BaseApplication.getInstance()) {
            instance = new MyLifecycleObserver();
            instance.application = BaseApplication.getInstance();
            instance.application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addObserver(LifecycleListener listener) {
        // Duplicates, judged by equals, are ignored, so a listener added twice is called once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addListener(LifecycleListener listener) {
        addObserver(listener);
    }

    public void dispatchPauseIfNeeded() {
        // Sends onPause only when no activity has resumed since the pause was posted and none has
        // been sent yet.
        if (resumedCounter == 0 && !pauseSent) {
            pauseSent = true;
            for (LifecycleListener l : listeners) {
                l.onPause();
            }
        }
    }

    public void dispatchStopIfNeeded() {
        // When the last activity stops within the delay, pauseSent is still false and nothing
        // happens here. Pressing home gives: paused (counter 0, post), stopped (counter 0, no stop
        // yet), then 700 ms later the runnable sends onPause and then onStop.
        if (startedCounter == 0 && pauseSent && !stopSent) {
            stopSent = true;
            for (LifecycleListener l : listeners) {
                l.onStop();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCounter++;
        // Moving from screen A to B starts B before A stops, so the counter goes 1 to 2 and
        // nothing fires. A return after stopped but before the delayed stop leaves stopSent false,
        // so onStart is not sent again.
        if (startedCounter == 1 && stopSent) {
            stopSent = false;
            for (LifecycleListener l : listeners) {
                l.onStart();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCounter++;
        // Only the first resumed activity matters; a second one resuming changes nothing.
        if (resumedCounter == 1) {
            if (pauseSent) {
                pauseSent = false;
                for (LifecycleListener l : listeners) {
                    l.onResume();
                }
            } else {
                // The app came back before the delayed pause ran: cancel it, so a screen change
                // sends no pause and resume pair.
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCounter--;
        if (resumedCounter == 0) {
            // Delayed rather than sent, so that a resume arriving within TIMEOUT_MS can cancel it.
            handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCounter--;
        // Can only send the stop once the pause has gone out; otherwise the delayed runnable sends
        // both.
        dispatchStopIfNeeded();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * The app's foreground callbacks.
     */
    public interface LifecycleListener {
        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();
    }
}
