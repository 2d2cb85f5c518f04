package com.music.four;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.library.musicplay.MyLifecycleObserver;
import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.AppHost;
import com.ss.four.app.DownLoadS;
import com.ss.four.app.MusicS;
import com.ss.four.ui.LoadingActivity;
import com.ss.four.ui.MainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The playback area's test helpers on top of AppHost. */
public abstract class PlayHost extends AppHost {

    /** Each service's own binder for its own intent (AppHost's default binder is the last bound). */
    @Before
    public void bindEachService() {
        bindFor(MusicS.class, musicService.onBind(null));
        bindFor(DownLoadS.class, downloadService.onBind(null));
    }

    /**
     * MyLifecycleObserver keeps one static instance registered with the first application of the
     * JVM; a later test's application then never reaches it. A new one is registered with this
     * application and given the listeners the application added.
     */
    @Before
    public void freshLifecycleObserver() throws Exception {
        java.lang.reflect.Field f = android.app.Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        f.setAccessible(true);
        if (((List<?>) f.get(app)).contains(MyLifecycleObserver.instance)) return;
        MyLifecycleObserver.instance = null;
        MyLifecycleObserver.getInstance().addObserver(app.lifecycleObserver);
        MyLifecycleObserver.getInstance().addListener(app.getPresenter().lifecycleListener);
    }

    /** A fresh install has an empty media cache (CacheProvider keeps one for the whole JVM). */
    @Before
    public void emptyMediaCache() {
        Cache cache = CacheProvider.getCache(app);
        for (String key : new ArrayList<>(cache.getKeys())) cache.removeResource(key);
    }

    private void bindFor(Class<?> type, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                new ComponentName(app, type), binder);
    }

    protected MainActivity startMain() {
        LoadingActivity splash = launch(LoadingActivity.class);
        waitFor("the splash to finish", splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        // From here a drawn frame moves the clock 1 ms (Robolectric's default is 15 ms), so screen
        // work barely moves the player and playUntil drives it; animations end at once, as with
        // animations off.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        ValueAnimator.setDurationScale(0f);
        return main;
    }

    /** Taps song row i on the Discover page; returns the rows. */
    protected List<MusicEntity> tapDiscoverSong(MainActivity main, int i) {
        DiscoverFragment discover = main.homeFragment;
        waitFor("the Discover songs", () -> discover.songAdapter.getData().size() > i);
        tapRow(discover.binding.songRecycler, i);
        return discover.songAdapter.getData();
    }

    protected static void tapRow(RecyclerView list, int i) {
        idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, row);
        row.itemView.performClick();
        idle();
    }

    protected static void tap(View v) {
        v.performClick();
        idle();
    }

    /**
     * Runs the main looper with the clock moving 10 ms a step until the condition holds. ExoPlayer's
     * playback thread waits for this clock: without it the player stays where it is.
     */
    protected static void playUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** Ids of the songs the player started playing, in order (ExoPlayer's own reports). */
    protected final List<String> played = new ArrayList<>();
    /** Times the player started its item again by itself (repeat). */
    protected int repeats;

    @Before
    public void watchPlayer() {
        musicService.player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) played.add(loaded().getId());
            }

            @Override
            public void onMediaItemTransition(com.google.android.exoplayer2.MediaItem item, int reason) {
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) repeats++;
            }
        });
    }

    /** The song the player has loaded (its media item's tag). */
    protected MusicEntity loaded() {
        com.google.android.exoplayer2.MediaItem item = musicService.player.getCurrentMediaItem();
        return item == null ? null : (MusicEntity) item.localConfiguration.tag;
    }

    /**
     * The user leaves the app (home key): every activity still resumed or started is paused and
     * stopped (the host leaves a finished or covered activity resumed).
     */
    @SuppressWarnings("unchecked")
    protected void background() throws Exception {
        java.lang.reflect.Field f = AppHost.class.getDeclaredField("activities");
        f.setAccessible(true);
        for (org.robolectric.android.controller.ActivityController<?> c
                : (List<org.robolectric.android.controller.ActivityController<?>>) f.get(this)) {
            if (!c.get().isDestroyed()) c.pause().stop();
        }
        idle();
    }
}
