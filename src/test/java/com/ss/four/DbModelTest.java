package com.ss.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.JoinMusicList;
import com.library.musicplay.greendao.JoinMusicListDao;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;
import com.library.musicplay.greendao.SongListEntity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** MusicModel's own database rules, on the app's session (Robolectric's default SQLite). */
public class DbModelTest extends AppHost {
    private MusicModel model;
    private DaoSession db;

    @Before
    public void setUpModel() {
        model = app.getAppComponent().getSongRemoteModel();
        db = app.getDaoSession();
    }

    private static MusicEntity song(String id) {
        MusicEntity song = new MusicEntity();
        song.setId(id);
        song.setTitle("Song " + id);
        song.setPic("http://127.0.0.1/img/" + id + ".png");
        return song;
    }

    /** The songs linked to a list, read afresh from the database: "songId:sort" in sort order. */
    private List<String> links(long listId) {
        db.clear();
        List<String> links = new ArrayList<>();
        for (JoinMusicList link : db.getJoinMusicListDao().queryBuilder()
                .where(JoinMusicListDao.Properties.LId.eq(listId)).orderAsc(JoinMusicListDao.Properties.Sort).list()) {
            links.add(db.getMusicEntityDao().load(link.getMId()).getId() + ":" + link.getSort());
        }
        return links;
    }

    private SongListEntity list(long listId) {
        db.clear();
        return db.getSongListEntityDao().load(listId);
    }

    private long rows(String songId) {
        return db.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Id.eq(songId)).count();
    }

    @Test
    public void favouriteToggleAddsFirstRemovesAndRenumbers() {
        assertTrue(model.addFavoritePlayPage(song("a")));
        assertTrue(model.addFavoritePlayPage(song("b")));
        assertTrue(model.addFavoritePlayPage(song("c")));
        assertEquals(List.of("c:0", "b:1", "a:2"), links(1));
        assertEquals(song("c").getPic(), list(1).getPic());

        assertFalse(model.addFavoritePlayPage(song("b")));
        assertFalse(model.addFavoritePlayPage(song("c")));
        assertEquals(List.of("a:2"), links(1));
        assertEquals(song("a").getPic(), list(1).getPic());
        assertFalse(model.isMusicInDefaultList(song("c")));

        assertTrue(model.addFavoritePlayPage(song("d")));
        assertEquals(List.of("d:0", "a:1"), links(1));
        assertEquals(1, rows("c"));
    }

    @Test
    public void addingToAListStoresTheSongOnceAndKeepsLenAndCover() {
        SongListEntity mine = model.createLocalSongList("Mine");
        model.addMusicToSongList(mine, song("x"));
        model.addMusicToSongList(mine, song("x"));
        model.addFavoritePlayPage(song("x"));
        assertEquals(1, rows("x"));
        assertEquals(1, list(mine.get_id()).getLen());

        MusicEntity local = song("y");
        local.setIsLocalMusic(true);
        local.setUrl("/storage/music/y.mp3");
        model.addMusicToSongList(mine, local);
        SongListEntity stored = list(mine.get_id());
        assertEquals(2, stored.getLen());
        assertEquals("/storage/music/y.mp3", stored.getPic_uri());
        assertEquals("", stored.getPic());
        assertEquals(List.of("y:0", "x:1"), links(mine.get_id()));
    }

    @Test
    public void recordPlayCountsTheDayAndKeepsTheLast100() {
        model.recordPlay(song("first"));
        model.recordPlay(song("first"));
        db.clear();
        MusicEntity stored = db.getMusicEntityDao().queryBuilder().where(MusicEntityDao.Properties.Id.eq("first")).unique();
        Calendar now = Calendar.getInstance();
        assertEquals(Integer.valueOf(2), stored.getDaysPlayCount().get(now.get(Calendar.YEAR) + "_" + now.get(Calendar.DAY_OF_YEAR)));

        for (int i = 1; i <= 99; i++) model.recordPlay(song("r" + i));
        model.recordPlay(song("first")); // played again: now the newest, so r1 is the oldest
        model.recordPlay(song("r100"));
        List<String> recent = links(3);
        assertEquals(100, recent.size());
        assertFalse(recent.contains("r1:0"));
        assertTrue(recent.contains("first:0") && recent.contains("r2:0"));
        assertEquals(1, rows("r1"));
    }

    @Test
    public void historyKeepsSevenWithoutRepeats() throws InterruptedException {
        for (int i = 1; i <= 8; i++) {
            model.addHistory("q" + i);
            Thread.sleep(5); // searches come at different times (the history is ordered by time)
        }
        List<String> kept = new ArrayList<>();
        for (HistoryEntity entry : model.addHistory("q3")) kept.add(entry.getData());
        assertEquals(List.of("q3", "q8", "q7", "q6", "q5", "q4", "q2"), kept);
        assertEquals(7, model.getHistory().size());
    }
}
