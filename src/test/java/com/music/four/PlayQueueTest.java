/*
 * Drives the player queue through the real screens and the bound music service. Songs are started
 * by taps on Discover rows, search results and the queue popup, and each test then reads the
 * service's playlist, current entry and index directly to see where songs landed. PlayHost
 * supplies the bound service, the log of played ids and the clock-driving waits, so each test
 * first starts the main screen, or hands the service a list, before reading that state. In
 * queueRules the order of steps matters: the repeat mode and the pause set early decide how the
 * later play-now tap and removals behave.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.PlayActivity;
import com.ss.four.ui.popup.MusicListPopup;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.fragment.SearchResultFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PlayQueueTest extends PlayHost {

    /** A Discover row plays its list: the list becomes the queue, the row the current song, and it plays. */
    @Test
    public void discoverListBecomesQueueAndPlays() throws Exception {
        MainActivity main = startMain();
        // Row 2 is tapped, so the list needs at least four rows for the rows.get(3) checks below;
        // the returned list is what the queue is compared with, entry by entry.
        List<MusicEntity> rows = tapDiscoverSong(main, 2);
        assertEquals(rows.size(), musicService.playlist.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(rows.get(i).getId(), musicService.playlist.get(i).getId());
        }
        assertEquals(rows.get(2).getId(), main.playerService.getCurrentMusic().getId());
        // assertSame checks identity: the service's current entry must be the very object loaded()
        // returns, not just one with the same id.
        assertSame(musicService.currentEntity, loaded());
        assertTrue(main.playerService.isPlaying());
        assertEquals(rows.get(2).getId(), main.bottomBar.musicEntity.getId());
        // it plays to its end, then the next row of the list
        playUntil("the next song to play", () -> played.contains(rows.get(3).getId()));
        // played holds ids in play order, so its first entry must be the tapped row and not rows 0
        // or 1.
        assertEquals(rows.get(2).getId(), played.get(0));
        assertEquals(rows.get(3).getId(), main.bottomBar.musicEntity.getId());

        // play one song now: a search result goes right after the current song and plays
        SearchActivity search = search(main, "rain");
        SearchResultFragment songs = (SearchResultFragment) search.fragments.get(0);
        waitFor("the search songs", () -> songs.songAdapter != null && songs.songAdapter.getData().size() > 0);
        MusicEntity now = songs.songAdapter.getItem(0);
        // The index is read before the tap because the search song is inserted at at + 1. With row
        // 3 current, at is 3, so the song must land at 4 and the queue grows by exactly one.
        int at = musicService.currentIndex;
        tap(songs.songAdapter.getRecyclerView(), 0);
        assertEquals(rows.size() + 1, musicService.playlist.size());
        assertEquals(now.getId(), musicService.playlist.get(at + 1).getId());
        assertEquals(now.getId(), search.playerService.getCurrentMusic().getId());
        playUntil("the search song to play", () -> played.contains(now.getId()));
    }

    /**
     * Linear scan by id that returns -1 when the id is absent, so a missing song fails the later >
     * 1 check instead of throwing.
     */
    private static int indexOf(List<MusicEntity> queue, String id) {
        for (int i = 0; i < queue.size(); i++) if (queue.get(i).getId().equals(id)) return i;
        return -1;
    }

    /**
     * Queue rules: a play-now song already queued is moved after the current one, not doubled, and
     * plays even in random mode; removing the current song plays the next; emptying the queue
     * closes the player and every screen but the main one.
     */
    @Test
    public void queueRules() throws Exception {
        MainActivity main = startMain();
        DiscoverFragment discover = main.homeFragment;
        // Waits for the album list to fill, then taps album 0, which makes that album's songs the
        // queue.
        waitFor("the Discover albums", () -> discover.albumAdapter.getData().size() > 2);
        tap(discover.binding.albumRecycler, 0);
        tap(main.bottomBar.findViewById(R.id.lw)); // pause
        // Copied now, so later checks compare against the album's order from before the play-now
        // move and the removals change it.
        List<MusicEntity> album = new ArrayList<>(musicService.playlist);
        tap(main.bottomBar.findViewById(R.id.n2));
        PlayActivity play = follow(main, PlayActivity.class);
        // Two taps take repeatMode to 2, the mode this part of the test relies on; a third tap
        // further down changes it again.
        tap(play.binding.repeatButton);
        tap(play.binding.repeatButton);
        assertEquals(2, musicService.repeatMode);

        SearchActivity search = search(main, "summer rain");
        SearchResultFragment songs = (SearchResultFragment) search.fragments.get(0);
        waitFor("the search songs", () -> songs.songAdapter != null && songs.songAdapter.getData().size() > 0);
        String queued = songs.songAdapter.getItem(0).getId();
        // The first search result must already sit at index 2 or later in the album, so a move to
        // index 1 is visible and not a no-op.
        assertTrue(indexOf(album, queued) > 1);
        tap(songs.songAdapter.getRecyclerView(), 0);
        // The unchanged size shows the song was moved rather than added twice, and index 1 is
        // right after the current song at index 0.
        assertEquals(album.size(), musicService.playlist.size());
        assertEquals(1, indexOf(musicService.playlist, queued));
        assertEquals(queued, musicService.currentEntity.getId());

        tap(play.binding.repeatButton); // back to in order
        tap(play.binding.listButton);
        MusicListPopup popup = play.musicListPopup;
        // Row 1 now holds the play-now song, which is current. Removing it makes the player go on
        // to album entry 1, the song that followed it in the album's own order.
        tap(popup.mRvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.l8));
        assertEquals(album.get(1).getId(), musicService.currentEntity.getId());
        // Always taps row 0, because each removal shifts the remaining rows up; every tap must
        // shrink the adapter's data or the loop does not end.
        while (popup.mAdapter.getData().size() > 0) {
            tap(popup.mRvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l8));
        }
        assertTrue(musicService.playlist.isEmpty());
        assertNull(musicService.currentEntity);
        assertTrue(play.isFinishing());
        assertTrue(search.isFinishing());
        assertEquals(View.GONE, main.bottomBar.getVisibility());
        assertFalse(main.isFinishing());
    }

    /** A queue of device songs whose files were all deleted is skipped through once, then stays paused. */
    @Test
    public void queueOfDeletedLocalFilesStaysPaused() throws Exception {
        // Three local entries point at files in the app's files folder that are never written, so
        // none of them can be opened.
        List<MusicEntity> deleted = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MusicEntity song = new MusicEntity();
            song.setId("deleted" + i);
            song.setTitle("Deleted " + i);
            song.setIsLocalMusic(true);
            song.setUrl(app.getFilesDir() + "/deleted" + i + ".mp3");
            deleted.add(song);
        }
        // Handed straight to the service's binder, with no screen involved, starting at entry 0.
        // Once the looper idles, the queue must still hold all three and nothing may be playing.
        musicService.binder.playFromList(deleted, 0);
        idle();
        assertEquals(3, musicService.playlist.size());
        assertFalse(musicService.isPlayingNow());
    }
}
