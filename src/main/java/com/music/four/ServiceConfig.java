/*
 * A lazily created singleton whose answers are fixed: isEnabled always gives false and getValue
 * always gives null.
 */
package com.music.four;

import android.content.Context;

/**
 * A service SDK's configuration: the service is not enabled and has no value.
 */
public class ServiceConfig {

    private static volatile ServiceConfig instance;

    public static ServiceConfig getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock keeps two threads from each creating one.
        if (instance == null) {
            synchronized (ServiceConfig.class) {
                if (instance == null) {
                    instance = new ServiceConfig();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return false;
    }

    public String getValue() {
        return null;
    }
}
