/*
 * Shared base for playback tests. Before each test it empties the JVM-wide media cache and
 * attaches a listener to the music service's ExoPlayer that records each song as it starts playing
 * and counts repeats; after each test it restores the animation scale. startMain sets a 1 ms frame
 * delay and a zero animation scale, so screen work hardly moves the player and playUntil drives
 * playback instead. The other helpers chain screen steps: search opens SearchActivity and waits
 * for its pages, tapSiteSong picks from the overview page, and stored and loaded read the database
 * row and the player's current item.
 */
package com.music.four;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.AppHost;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.PlayActivity;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.fragment.SearchResultFragment;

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
        // The keys are copied first, so removing resources does not change the collection while it
        // is being walked.
        for (String key : new ArrayList<>(cache.getKeys())) cache.removeResource(key);
    }

    @After
    public void animationsBackOn() {
        // setDurationScale is static, so the 0 set in startMain would otherwise carry into every
        // later test in the JVM.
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

    /** The stored row of the song with this id, or null. */
    protected MusicEntity stored(String id) {
        List<MusicEntity> rows = app.getDaoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.Id.eq(id)).list();
        // If several rows share the id, the first one returned is used.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Taps song row i on the Discover page; returns the rows. */
    protected List<MusicEntity> tapDiscoverSong(MainActivity main, int i) {
        DiscoverFragment discover = main.homeFragment;
        // Polls until row i exists; if the list never reaches i + 1 rows, waitFor times out.
        waitFor("the Discover songs", () -> discover.songAdapter.getData().size() > i);
        tap(discover.binding.songRecycler, i);
        return discover.songAdapter.getData();
    }

    /** Plays the Discover songs from the first, pauses from the bottom bar, opens the player screen. */
    protected PlayActivity openPlayer(MainActivity main) {
        tapDiscoverSong(main, 0);
        tap(main.bottomBar.findViewById(R.id.lw));
        assertFalse(musicService.isPlayingNow());
        tap(main.bottomBar.findViewById(R.id.n2));
        return follow(main, PlayActivity.class);
    }

    /** Searches from the Discover page and waits for the result pages. */
    protected SearchActivity search(MainActivity main, String words) {
        tap(main.homeFragment.binding.searchFrame);
        SearchActivity search = follow(main, SearchActivity.class);
        search.binding.searchEdit.setText(words);
        tap(search.binding.searchButton);
        // More than one page is required because tapSiteSong reads page index 1.
        waitFor("the search pages", () -> search.fragments.size() > 1);
        return search;
    }

    /** Taps the first song of the overview's song section (a site song, is_mv 1); returns it. */
    protected MusicEntity tapSiteSong(SearchActivity search) {
        // Page 1 is the overview, whose rows are sections that each hold their own RecyclerView.
        SearchResultFragment overview = (SearchResultFragment) search.fragments.get(1);
        waitFor("the overview", () -> overview.songListAdapter != null && overview.songListAdapter.getData().size() > 0);
        for (int i = 0; i < overview.songListAdapter.getData().size(); i++) {
            RecyclerView.ViewHolder section = overview.songListAdapter.getRecyclerView().findViewHolderForAdapterPosition(i);
            RecyclerView songs = section.itemView.findViewById(R.id.rl);
            // The song section is recognised by its inner adapter being a MusicAdapter; other
            // sections are skipped.
            if (songs.getAdapter() instanceof MusicAdapter) {
                // The song is read before the tap so the caller can compare it with what starts
                // playing.
                MusicEntity song = ((MusicAdapter) songs.getAdapter()).getItem(0);
                tap(songs, 0);
                return song;
            }
        }
        throw new AssertionError("no song section");
    }

    protected static void tap(View v) {
        // idle runs the main looper after the click, so the work the click posts has finished
        // before the caller asserts.
        v.performClick();
        idle();
    }

    /**
     * Runs the main looper with the clock moving 10 ms a step until the condition holds. ExoPlayer's
     * playback thread waits for this clock: without it the player stays where it is.
     */
    protected static void playUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // A 15000 ms wall-clock limit; each step moves the clock 10 ms and sleeps 5 ms so the
        // playback thread can act, so 1 s of playback takes 100 steps and at least about 0.5 s of
        // real time.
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
                // Records the loaded song each time playing turns on, so a pause and resume of the
                // same song adds its id again.
                if (isPlaying) played.add(loaded().getId());
            }

            @Override
            public void onMediaItemTransition(com.google.android.exoplayer2.MediaItem item, int reason) {
                // Only repeat transitions count; skips and automatic advances to another item are
                // ignored.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) repeats++;
            }
        });
    }

    /** The song the player has loaded (its media item's tag). */
    protected MusicEntity loaded() {
        com.google.android.exoplayer2.MediaItem item = musicService.player.getCurrentMediaItem();
        // Returns null before the player has any item; otherwise the item's tag is cast to
        // MusicEntity.
        return item == null ? null : (MusicEntity) item.localConfiguration.tag;
    }

}
