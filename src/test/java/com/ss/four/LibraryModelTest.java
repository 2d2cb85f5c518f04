/*
 * Checks MusicModel's rules directly against the database the application built at start, with no
 * screens involved. Each test calls model methods and then reads the DAO tables: song rows, the
 * join links between lists and songs, and list rows with their length and cover fields. Lists are
 * read by fixed ids: list 1 after favourite toggles, list 3 after recorded plays and list 2 after
 * a download is deleted.
 */
package com.ss.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.JoinMusicList;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;
import com.library.musicplay.greendao.SongListEntity;
import com.music.four.AppConstants;
import com.music.four.MusicPresenter;
import com.music.four.ResFrom;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** MusicModel's rules, on the model and database the application builds at start. */
public class LibraryModelTest extends LibraryHost {

    /**
     * Matches the song's string id rather than the DAO key; unique() gives null when no row
     * matches.
     */
    private MusicEntity stored(String id) {
        return db().getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Id.eq(id)).unique();
    }

    /**
     * The song ids of a list in link order; each link's MId is the song row's key, which is loaded
     * to get the string id.
     */
    private List<String> order(long listId) {
        List<String> ids = new ArrayList<>();
        for (JoinMusicList l : links(listId)) ids.add(db().getMusicEntityDao().load(l.getMId()).getId());
        return ids;
    }

    private SongListEntity row(long id) {
        return db().getSongListEntityDao().load(id);
    }

    @Test
    public void favouriteToggleAddsThenRemovesAndRenumbers() {
        MusicEntity local = song("d1", "Device");
        local.setIsLocalMusic(true);
        local.setUrl("content://media/external/audio/media/1");
        assertTrue(model().addFavoritePlayPage(song("a", "A")));
        assertTrue(model().addFavoritePlayPage(song("b", "B")));
        assertTrue(model().addFavoritePlayPage(local));
        // Favourites are added at the top, so adds in the order a, b, d1 read d1, b, a, with sorts
        // renumbered 0, 1, 2.
        assertEquals(List.of("d1", "b", "a"), order(1));
        List<JoinMusicList> favourites = links(1);
        assertEquals(List.of(0, 1, 2), List.of(favourites.get(0).getSort(), favourites.get(1).getSort(),
                favourites.get(2).getSort()));
        // The top song is a device song, so the cover is its URL in pic_uri and pic is empty; with
        // a server song on top it is the other way round, as the checks after the removal show.
        assertEquals(local.getUrl(), row(1).getPic_uri());
        assertEquals("", row(1).getPic());
        assertTrue(model().isMusicInDefaultList(song("b", "B")));

        // Toggling a stored favourite again removes it and returns false; a fresh entity with the
        // same id is enough to match it.
        assertFalse(model().addFavoritePlayPage(song("d1", "Device")));
        assertEquals(List.of("b", "a"), order(1));
        assertEquals("http://127.0.0.1/img/b.png", row(1).getPic());
        assertEquals("", row(1).getPic_uri());
        assertFalse(model().addFavoritePlayPage(song("b", "B")));
        assertFalse(model().addFavoritePlayPage(song("a", "A")));
        assertTrue(links(1).isEmpty());
        assertEquals("", row(1).getPic());
        // All three song rows remain after their links are gone, so removing a favourite deletes
        // only the link.
        assertEquals(3, db().getMusicEntityDao().count());
        assertFalse(model().isMusicInDefaultList(song("b", "B")));
        assertFalse(model().isMusicInDefaultList(song("never", "stored")));
    }

    @Test
    public void addingToAListStoresTheSongOnceAndKeepsLenAndCover() {
        SongListEntity list = model().createLocalSongList("Mix");
        model().addMusicToSongList(list, song("a", "A"));
        // A second add with the same id changes neither the song count nor the link count, and len
        // stays 1.
        model().addMusicToSongList(list, song("a", "A again"));
        assertEquals(1, db().getMusicEntityDao().count());
        assertEquals(1, links(list.get_id()).size());
        assertEquals(1, row(list.get_id()).getLen());
        model().addMusicToSongList(list, song("b", "B"));
        assertEquals(List.of("b", "a"), order(list.get_id()));
        assertEquals(2, row(list.get_id()).getLen());
        assertEquals("http://127.0.0.1/img/b.png", row(list.get_id()).getPic());

        // A batch keeps its own order at the top and skips a, which is already linked: c and d
        // come before the earlier b and a, len rises by two to 4, and the cover follows c.
        model().addMusicsToSongList(list, List.of(song("c", "C"), song("a", "A"), song("d", "D")));
        assertEquals(List.of("c", "d", "b", "a"), order(list.get_id()));
        assertEquals(4, row(list.get_id()).getLen());
        assertEquals("http://127.0.0.1/img/c.png", row(list.get_id()).getPic());

        // Removing the top song passes the cover on to the next one, d, and len drops to 3.
        model().removeMusicFromSongList(row(list.get_id()), stored("c"));
        assertEquals(3, row(list.get_id()).getLen());
        assertEquals("http://127.0.0.1/img/d.png", row(list.get_id()).getPic());
        assertNotNull("the song itself stays", stored("c"));
        assertTrue(model().deleteSongLists(List.of(row(list.get_id()))));
        assertTrue(links(list.get_id()).isEmpty());
    }

    @Test
    public void recordPlayCountsTheDayAndKeepsAHundredRecent() {
        // Two plays on the same day add up to one count of 2 under the year_day key, and the
        // recent list still holds a single link.
        model().recordPlay(song("first", "First"));
        model().recordPlay(song("first", "First"));
        MusicEntity first = stored("first");
        String today = Calendar.getInstance().get(Calendar.YEAR) + "_" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(Integer.valueOf(2), first.getDaysPlayCount().get(today));
        assertTrue(first.getIsLocalSonglist());
        assertTrue(first.getLastPlayTime() > 0);
        assertEquals(1, links(3).size());

        // A hundred new songs push the list to its cap. With first plus s0 to s99 that makes 101,
        // so the oldest, first, is dropped.
        for (int i = 0; i < 100; i++) model().recordPlay(song("s" + i, "S" + i));
        assertEquals(100, links(3).size());
        assertFalse("the oldest play is dropped", order(3).contains("first"));
        assertNotNull("but the song is kept", stored("first"));
        // Replaying s0 moves it to the end, position 99, without growing the list.
        model().recordPlay(song("s0", "S0"));
        assertEquals(100, links(3).size());
        assertEquals("a replayed song is the newest", "s0", order(3).get(99));

        model().removeMusicFromSongList(row(3), stored("s5"));
        assertEquals(99, links(3).size());
        assertEquals(0, row(3).getLen());
    }

    @Test
    public void historyKeepsSevenWithoutRepeats() throws InterruptedException {
        // The 2 ms sleeps give each entry a distinct time, so ordering by age is well defined.
        for (int i = 1; i <= 8; i++) {
            model().addHistory("q" + i);
            Thread.sleep(2);
        }
        // Adding q3 again moves it to the top instead of storing it twice. After eight entries the
        // cap of seven has already dropped q1, so the list reads q3, then q8 down to q4, then q2.
        model().addHistory("q3");
        List<String> kept = new ArrayList<>();
        for (HistoryEntity h : model().getHistory()) kept.add(h.getData());
        assertEquals(List.of("q3", "q8", "q7", "q6", "q5", "q4", "q2"), kept);
        model().clearHistory();
        assertTrue(model().getHistory().isEmpty());
    }

    @Test
    public void collectedListsDownloadsAndRenamesFollowTheirRules() throws Exception {
        SongListEntity online = new SongListEntity();
        online.setId("pl01");
        online.setName("Rainy Day Mix");
        SongListEntity legacy = new SongListEntity();
        legacy.setId("old");
        legacy.setResFrom(ResFrom.LEGACY);
        legacy.setArtistType("YT_PAGE_TYPE_CHANNEL");
        // The legacy list, whose artist type is the channel page type, is stored with
        // ResFrom.CHANNEL; added first, it is read back at index 1 with sort 1.
        assertTrue(model().toggleInternetSongList(legacy));
        assertTrue(model().toggleInternetSongList(online));
        assertTrue(model().isInternetSongList(online));
        assertEquals(ResFrom.CHANNEL, model().getInternetSongLists().get(1).getResFrom());
        assertEquals(1, model().getInternetSongLists().get(1).getSort());
        SongListEntity again = new SongListEntity();
        again.setId("pl01");
        // A new entity that carries only the same id toggles the stored list off.
        assertFalse(model().toggleInternetSongList(again));
        assertFalse(model().isInternetSongList(online));
        // Renaming a list id that has no row returns false.
        assertFalse(model().renameSongList(999L, "nothing"));

        // Joined to MUSIC_DIR_PATH, an id containing ../ names a file outside the music folder;
        // the test creates that file so it can check that deleting the download leaves it in
        // place.
        MusicEntity outside = song("../escape", "Escape");
        model().addDownloadMusic(outside, true);
        File escaped = new File(AppConstants.MUSIC_DIR_PATH + "../escape");
        new File(AppConstants.MUSIC_DIR_PATH).mkdirs();
        assertTrue(escaped.createNewFile());
        assertTrue(model().isMusicDownloaded(song("../escape", "Escape")));
        model().addFavoritePlayPage(song("fav", "Not downloaded"));
        // A favourite that was never downloaded cannot be deleted as a download.
        assertFalse(model().deleteDownloadedMusic(stored("fav")));
        // The deletion succeeds for the database record: the download links are gone and the flag
        // is cleared, while the file itself stays.
        assertTrue(model().deleteDownloadedMusic(stored("../escape")));
        assertTrue("a file outside the music folder is left alone", escaped.exists());
        assertTrue(links(2).isEmpty());
        assertFalse(stored("../escape").getIsDownload());
        assertTrue("no media store gives no device music", MusicPresenter.queryDeviceMusic(app).isEmpty());
    }
}
