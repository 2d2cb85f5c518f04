package com.ss.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ss.four.ui.LoadingActivity;
import com.ss.four.ui.MainActivity;

import org.junit.Test;

public class StartTest extends AppHost {
    @Test
    public void splashHandsOverToMain() {
        LoadingActivity splash = launch(LoadingActivity.class);
        waitFor("the splash to start the main screen", splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        assertNotNull(main);
        assertEquals(5, app.getDaoSession().getSongListEntityDao().loadAll().size());
    }
}
