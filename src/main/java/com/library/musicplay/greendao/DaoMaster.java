package com.library.musicplay.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.music.four.AbstractDaoMaster;
import com.music.four.DatabaseWrapper;
import com.music.four.IdentityScopeType;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * The schema (tables MUSIC_ENTITY, SONG_LIST_ENTITY, JOIN_MUSIC_LIST, HISTORY_ENTITY) on one
 * database; newSession() gives the DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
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
        registerDaoClass(MusicEntityDao.class);
        registerDaoClass(SongListEntityDao.class);
        registerDaoClass(JoinMusicListDao.class);
        registerDaoClass(HistoryEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file and creates the tables when it is new. What an upgrade does is left
     * to the subclass (the app's is com.music.four.MyDbOpenHelper).
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
