package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.SearchActivity;
import com.ss.four.ui.fragment.SearchResultFragment;

import org.junit.Test;

import java.util.List;

public class PlayQueueTest extends PlayHost {

    /** P1: a Discover row plays its list: the list becomes the queue, the row the current song, and it plays. */
    @Test
    public void discoverListBecomesQueueAndPlays() throws Exception {
        MainActivity main = startMain();
        List<MusicEntity> rows = tapDiscoverSong(main, 2);
        assertEquals(rows.size(), musicService.playlist.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(rows.get(i).getId(), musicService.playlist.get(i).getId());
        }
        assertEquals(rows.get(2).getId(), main.playerService.getCurrentMusic().getId());
        assertSame(musicService.currentEntity, loaded());
        assertTrue(main.playerService.isPlaying());
        assertEquals(rows.get(2).getId(), main.bottomBar.musicEntity.getId());
        // it plays to its end, then the next row of the list
        playUntil("the next song to play", () -> played.contains(rows.get(3).getId()));
        assertEquals(rows.get(2).getId(), played.get(0));
        assertEquals(rows.get(3).getId(), main.bottomBar.musicEntity.getId());

        // play one song now: a search result goes right after the current song and plays
        tap(main.homeFragment.binding.containerFrame);
        SearchActivity search = follow(main, SearchActivity.class);
        search.binding.searchEdit.setText("rain");
        tap(search.binding.searchButton);
        waitFor("the search pages", () -> search.fragments.size() > 0);
        SearchResultFragment songs = (SearchResultFragment) search.fragments.get(0);
        waitFor("the search songs", () -> songs.songAdapter != null && songs.songAdapter.getData().size() > 0);
        MusicEntity now = songs.songAdapter.getItem(0);
        int at = musicService.currentIndex;
        tapRow(songs.songAdapter.getRecyclerView(), 0);
        assertEquals(rows.size() + 1, musicService.playlist.size());
        assertEquals(now.getId(), musicService.playlist.get(at + 1).getId());
        assertEquals(now.getId(), search.playerService.getCurrentMusic().getId());
        playUntil("the search song to play", () -> played.contains(now.getId()));
    }
}
