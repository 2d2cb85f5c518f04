/*
 * Turns the app-wide foreground callbacks from MyLifecycleObserver into a LifecycleRegistry, so
 * lifecycle-aware components can observe the whole application the way they observe an activity.
 * get creates one shared instance lazily. attach must run once before any state beyond INITIALIZED
 * is reported.
 */
package com.music.four;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.library.musicplay.MyLifecycleObserver;

/**
 * The lifecycle of the whole application: created once attached, then started, resumed, paused
 * and stopped as MyLifecycleObserver reports the app coming to and leaving the foreground.
 */
public class AppLifecycle implements LifecycleOwner {
    /**
     * Set on the first call to get and reused by every later call.
     */
    public static AppLifecycle instance;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public static AppLifecycle get() {
        if (instance == null) {
            instance = new AppLifecycle();
        }
        return instance;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * Follows the app's foreground state from now on. Later calls do nothing.
     */
    public void attach() {
        // Only INITIALIZED passes, because the ON_CREATE below moves the state to CREATED, so the
        // foreground listener is registered at most once.
        if (registry.getCurrentState() != Lifecycle.State.INITIALIZED) {
            return;
        }
        // Moves the registry to CREATED before any foreground event arrives.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        MyLifecycleObserver.getInstance().addObserver(new MyLifecycleObserver.LifecycleListener() {
            @Override
            public void onStart() {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }

            @Override
            public void onResume() {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onPause() {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }

            @Override
            public void onStop() {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }

            // Destroy is not forwarded, so the registry never reaches DESTROYED and its observers
            // stay attached for as long as the app runs.
            @Override
            public void onDestroy() {
            }
        });
    }
}
