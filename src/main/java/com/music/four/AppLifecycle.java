package com.music.four;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of the whole application: created once attached, started while any activity is
 * started, resumed while any is resumed.
 */
public class AppLifecycle implements LifecycleOwner {
    public static AppLifecycle instance;

    public LifecycleRegistry registry = new LifecycleRegistry(this);
    public int startedCount;
    public int resumedCount;
    public boolean attached;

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
     * Follows the application's activities from now on. Later calls do nothing.
     */
    public void attach(Application application) {
        if (attached) {
            return;
        }
        attached = true;
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (startedCount++ == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (resumedCount++ == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (resumedCount > 0 && --resumedCount == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }
}
