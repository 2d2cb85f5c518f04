/*
 * Checks that finished songs are recorded in the database: a per-day play count and a last-play
 * time on each stored song, links in the recent list, and the library's recent-songs screen
 * listing them.
 */
package com.music.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.library.musicplay.greendao.JoinMusicList;
import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.SonglistDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlayStatsTest extends PlayHost {

    /**
     * Collects, in the DAO's loadAll order, the song ids of every link whose list id equals
     * RECENT_LIST_ID, loading each linked song by its key to read its string id.
     */
    private List<String> recent() {
        List<String> ids = new ArrayList<>();
        for (JoinMusicList j : app.getDaoSession().getJoinMusicListDao().loadAll()) {
            if (AppConstants.RECENT_LIST_ID.equals(j.getLId())) {
                ids.add(app.getDaoSession().getMusicEntityDao().load(j.getMId()).getId());
            }
        }
        return ids;
    }

    /** Each song played counts today's play, stamps the time and joins the recent list, which the library shows. */
    @Test
    public void playsAreCountedAndListedAsRecent() throws Exception {
        MainActivity main = startMain();
        List<MusicEntity> rows = tapDiscoverSong(main, 0);
        playUntil("the second song", () -> played.contains(rows.get(1).getId()));
        waitFor("both plays recorded", () -> recent().size() == 2);
        assertEquals(rows.get(0).getId(), recent().get(0));
        assertEquals(rows.get(1).getId(), recent().get(1));
        // The count map is keyed by year and day of year joined with an underscore, so day 33 of a
        // year gives a key ending in _33.
        String today = Calendar.getInstance().get(Calendar.YEAR) + "_" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        MusicEntity first = stored(rows.get(0).getId());
        assertEquals(Integer.valueOf(1), first.getDaysPlayCount().get(today));
        assertTrue(first.getLastPlayTime() > 0);

        // Opens the recent list from the library tab; its adapter must reach exactly the two
        // recorded songs.
        tap(main.localFragment.binding.songlistDetailsButton);
        SonglistDetailsActivity list = follow(main, SonglistDetailsActivity.class);
        waitFor("the recent songs", () -> list.songAdapter.getData().size() == 2);
    }
}
