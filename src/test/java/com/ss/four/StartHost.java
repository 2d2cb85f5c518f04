/*
 * Base for start-up tests. setting() adds a key to StandInServer.settings(), where numbers stay
 * JSON numbers and anything else becomes its String.valueOf text. startWithSettings() launches the
 * splash, waits for the caller's condition and then launches the main screen.
 */
package com.ss.four;

import com.google.gson.JsonPrimitive;
import com.ss.four.ui.LoadingActivity;
import com.ss.four.ui.MainActivity;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** AppHost for the start area's tests: server settings by key. */
public abstract class StartHost extends AppHost {
    /** Sets what /Boxmus/init answers (before the app asks). */
    protected static void setting(String key, Object value) {
        StandInServer.settings().add(key, value instanceof Number ? new JsonPrimitive((Number) value)
                : new JsonPrimitive(String.valueOf(value)));
    }

    /** The splash fetches the settings; once they are in, the main screen starts. */
    protected MainActivity startWithSettings(BooleanSupplier arrived) {
        launch(LoadingActivity.class);
        waitFor("the new settings", arrived);
        return launch(MainActivity.class);
    }
}
