/*
 * Registers the four entity DAO classes on one wrapped SQLite database and passes their configs to
 * every session it creates. createAllTables and dropAllTables run each table's DDL in the same
 * fixed order.
 */
package com.library.musicplay.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.music.four.AbstractDaoMaster;
import com.music.four.DatabaseWrapper;
import com.music.four.IdentityScopeType;

import org.greenrobot.greendao.database.Database;

/**
 * The schema (tables MUSIC_ENTITY, SONG_LIST_ENTITY, JOIN_MUSIC_LIST, HISTORY_ENTITY) on one
 * database; newSession() gives the DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the superclass with the database.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, existing tables are left alone, so the call can be repeated on an
        // existing database.
        MusicEntityDao.createTable(db, ifNotExists);
        SongListEntityDao.createTable(db, ifNotExists);
        JoinMusicListDao.createTable(db, ifNotExists);
        HistoryEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MusicEntityDao.dropTable(db, ifExists);
        SongListEntityDao.dropTable(db, ifExists);
        JoinMusicListDao.dropTable(db, ifExists);
        HistoryEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(DatabaseWrapper.wrap(db), SCHEMA_VERSION);
        // Each DAO class must be registered here, because DaoSession looks up its config in
        // daoConfigMap.
        registerDaoClass(MusicEntityDao.class);
        registerDaoClass(SongListEntityDao.class);
        registerDaoClass(JoinMusicListDao.class);
        registerDaoClass(HistoryEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a Session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
