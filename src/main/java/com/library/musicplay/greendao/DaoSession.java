package com.library.musicplay.greendao;

import com.music.four.DaoConfig;
import com.music.four.DatabaseWrapper;
import com.music.four.EntityDao;
import com.music.four.IdentityScopeType;

import java.util.Map;

/**
 * The app's session: one DAO per table, all on one database. With IdentityScopeType.Session a row
 * loaded twice is the same object.
 */
public class DaoSession extends com.music.four.DaoSession {

    private final DaoConfig musicEntityDaoConfig;
    private final DaoConfig songListEntityDaoConfig;
    private final DaoConfig joinMusicListDaoConfig;
    private final DaoConfig historyEntityDaoConfig;

    private final MusicEntityDao musicEntityDao;
    private final SongListEntityDao songListEntityDao;
    private final JoinMusicListDao joinMusicListDao;
    private final HistoryEntityDao historyEntityDao;

    public DaoSession(DatabaseWrapper db, IdentityScopeType type,
                      Map<Class<? extends EntityDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        musicEntityDaoConfig = daoConfigMap.get(MusicEntityDao.class).clone();
        musicEntityDaoConfig.initIdentityScope(type);

        songListEntityDaoConfig = daoConfigMap.get(SongListEntityDao.class).clone();
        songListEntityDaoConfig.initIdentityScope(type);

        joinMusicListDaoConfig = daoConfigMap.get(JoinMusicListDao.class).clone();
        joinMusicListDaoConfig.initIdentityScope(type);

        historyEntityDaoConfig = daoConfigMap.get(HistoryEntityDao.class).clone();
        historyEntityDaoConfig.initIdentityScope(type);

        musicEntityDao = new MusicEntityDao(musicEntityDaoConfig, this);
        songListEntityDao = new SongListEntityDao(songListEntityDaoConfig, this);
        joinMusicListDao = new JoinMusicListDao(joinMusicListDaoConfig, this);
        historyEntityDao = new HistoryEntityDao(historyEntityDaoConfig, this);

        registerDao(MusicEntity.class, musicEntityDao);
        registerDao(SongListEntity.class, songListEntityDao);
        registerDao(JoinMusicList.class, joinMusicListDao);
        registerDao(HistoryEntity.class, historyEntityDao);
    }

    /** Empties the identity scopes: rows are read afresh afterwards. */
    public void clear() {
        musicEntityDaoConfig.clearIdentityScope();
        songListEntityDaoConfig.clearIdentityScope();
        joinMusicListDaoConfig.clearIdentityScope();
        historyEntityDaoConfig.clearIdentityScope();
    }

    public MusicEntityDao getMusicEntityDao() {
        return musicEntityDao;
    }

    public SongListEntityDao getSongListEntityDao() {
        return songListEntityDao;
    }

    public JoinMusicListDao getJoinMusicListDao() {
        return joinMusicListDao;
    }

    public HistoryEntityDao getHistoryEntityDao() {
        return historyEntityDao;
    }
}
