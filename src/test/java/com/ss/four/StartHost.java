package com.ss.four;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ss.four.ui.LoadingActivity;
import com.ss.four.ui.MainActivity;

import org.junit.After;
import org.junit.Before;

import java.util.Map;

import standin.StandInServer;

/** AppHost for the start area's tests: the server's settings restored after each test, splash to main. */
public abstract class StartHost extends AppHost {
    private JsonObject savedSettings;

    @Before
    public void saveSettings() {
        savedSettings = StandInServer.settings().deepCopy();
    }

    @After
    public void restoreSettings() {
        JsonObject live = StandInServer.settings();
        for (String key : live.deepCopy().keySet()) live.remove(key);
        for (Map.Entry<String, JsonElement> e : savedSettings.entrySet()) live.add(e.getKey(), e.getValue());
    }

    /** Sets what /Boxmus/init answers (before the app asks). */
    protected static void setting(String key, Object value) {
        StandInServer.settings().add(key, value instanceof Number ? new JsonPrimitive((Number) value)
                : new JsonPrimitive(String.valueOf(value)));
    }

    /** The real start: the splash asks for the settings and hands over to the main screen. */
    protected MainActivity splashToMain() {
        LoadingActivity splash = launch(LoadingActivity.class);
        waitFor("the splash to start the main screen", splash::isFinishing);
        return follow(splash, MainActivity.class);
    }
}
