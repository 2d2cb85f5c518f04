/*
 * Checks what the application sets up at process start. Its component must hand out the very
 * objects the app exposes, and the song-list table must hold the seeded rows. The player service
 * must have been started. Lifecycle tracking must follow the current activity, count started
 * screens and record a background time after the last screen stops.
 */
package com.ss.four.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.library.musicplay.greendao.SongListEntity;
import com.music.four.App;
import com.music.four.AppComponent;
import com.ss.four.StartHost;
import com.ss.four.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

public class StartProcessTest extends StartHost {
    /** The process start injects the application, seeds the lists, tracks screens and starts playback. */
    @Test
    public void processStartInjectsSeedsTracksAndStartsPlayback() {
        AppComponent component = app.getAppComponent();
        assertSame(app, App.getInstance());
        assertSame(component.getDaoSession(), app.getDaoSession());
        assertSame(component.getSongRemoteModel(), app.getView());
        assertSame(component.getSongRemoteModel(), app.getMusicDao());
        assertSame(component.getMusicApiRequests(), app.serviceHolder);
        assertSame(app, app.startupLoader.callback);

        List<Long> ids = new ArrayList<>();
        for (SongListEntity e : app.getDaoSession().getSongListEntityDao().loadAll()) ids.add(e.get_id());
        // The seeded lists in the order loadAll returns them; exactly these five ids are expected,
        // nothing more.
        assertEquals(List.of(1L, 2L, 3L, 4L, 1005L), ids);

        // getNextStartedService takes the oldest recorded start, so MusicS must be the first
        // service the app started.
        assertEquals(MusicS.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        assertSame(screen.get(), app.getCurrentActivity());
        assertSame(screen.get(), app.getTopActivity());
        // A single set-up screen counts as exactly one start.
        assertEquals(1, app.startedCount);
        screen.pause().stop();
        // Advances the main looper a second so any posted or delayed work from the stop has run
        // before startTime is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the app went to the background", app.startTime > 0);
        screen.destroy();
    }
}
