package com.music.four;

import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.AppHost;
import com.ss.four.ui.MainActivity;

import org.junit.After;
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
    /** A fresh install has an empty media cache (CacheProvider keeps one for the whole JVM). */
    @Before
    public void emptyMediaCache() {
        Cache cache = CacheProvider.getCache(app);
        for (String key : new ArrayList<>(cache.getKeys())) cache.removeResource(key);
    }

    @After
    public void animationsBackOn() {
        ValueAnimator.setDurationScale(1f);
    }

    @Override
    protected MainActivity startMain() {
        MainActivity main = super.startMain();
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
        tap(discover.binding.songRecycler, i);
        return discover.songAdapter.getData();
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

}
