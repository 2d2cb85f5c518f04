/*
 * Hands the application to ActivityTracker once and registers its lifecycle callbacks.
 */
package com.music.four;

import android.app.Application;

/**
 * Installs the application-wide context helpers as soon as the application has its base context:
 * ActivityTracker gets the application and starts tracking the current activity (ViewUtils reads
 * both).
 */
public final class ContextInstaller {

    private ContextInstaller() {
    }

    /**
     * The synchronized null check means repeated or concurrent calls register the callbacks only
     * once; every later call returns immediately.
     */
    public static synchronized void install(Application application) {
        if (ActivityTracker.application != null) {
            return;
        }
        // getApplicationContext() is not yet set while attachBaseContext runs, so the application
        // is handed over directly.
        ActivityTracker.application = application;
        ActivityTracker.getInstance().registerLifecycleCallbacks();
    }
}
