/*
 * Builds each DAO from its own clone of the master's config, so each session has its own identity
 * scope. The DAOs are created and paired with their entity classes once, in the constructor, and
 * the getters return those same objects for the session's whole life.
 */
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

    private final MusicEntityDao musicEntityDao;
    private final SongListEntityDao songListEntityDao;
    private final JoinMusicListDao joinMusicListDao;
    private final HistoryEntityDao historyEntityDao;

    public DaoSession(DatabaseWrapper db, IdentityScopeType type,
                      Map<Class<? extends EntityDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each DAO gets this session as well as its config.
        musicEntityDao = new MusicEntityDao(config(daoConfigMap, MusicEntityDao.class, type), this);
        songListEntityDao = new SongListEntityDao(config(daoConfigMap, SongListEntityDao.class, type), this);
        joinMusicListDao = new JoinMusicListDao(config(daoConfigMap, JoinMusicListDao.class, type), this);
        historyEntityDao = new HistoryEntityDao(config(daoConfigMap, HistoryEntityDao.class, type), this);

        // Pairs each entity class with its DAO in this session.
        registerDao(MusicEntity.class, musicEntityDao);
        registerDao(SongListEntity.class, songListEntityDao);
        registerDao(JoinMusicList.class, joinMusicListDao);
        registerDao(HistoryEntity.class, historyEntityDao);
    }

    /** This session's own copy of the DAO's config, with an identity scope of the given type. */
    private static DaoConfig config(Map<Class<? extends EntityDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends EntityDao<?, ?>> daoClass, IdentityScopeType type) {
        // Throws NullPointerException when daoClass was never registered in DaoMaster. The clone
        // keeps the identity scope within this session rather than on the master's shared config.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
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
