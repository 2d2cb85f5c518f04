package com.ss.four;

import com.google.gson.JsonPrimitive;

import standin.StandInServer;

/** AppHost for the start area's tests: server settings by key. */
public abstract class StartHost extends AppHost {
    /** Sets what /Boxmus/init answers (before the app asks). */
    protected static void setting(String key, Object value) {
        StandInServer.settings().add(key, value instanceof Number ? new JsonPrimitive((Number) value)
                : new JsonPrimitive(String.valueOf(value)));
    }
}
