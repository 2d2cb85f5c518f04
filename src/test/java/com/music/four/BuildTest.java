package com.music.four;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.musicboxjp.free.music.download.music.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void readsTheAppResourcesThroughTheTracker() {
        ActivityTracker.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals("Music Box", ViewUtils.getStringSafe(R.string.app_name));
    }
}
