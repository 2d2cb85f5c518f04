/*
 * Adapts an Android SQLiteDatabase to greenDAO's Database so the DAOs receive the package's
 * DatabaseStatement type. wrap builds the Standard wrapper, and its compileStatement compiles
 * through the underlying SQLiteDatabase and wraps the result.
 */
package com.music.four;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * The database the DAOs work on: greenDAO's Database, whose compiled statements are
 * {@link DatabaseStatement}s.
 */
public interface DatabaseWrapper extends Database {

    /**
     * Narrows the return type so callers get the package's statement without a cast.
     */
    @Override
    DatabaseStatement compileStatement(String sql);

    /** Wraps an Android SQLite database. */
    static DatabaseWrapper wrap(SQLiteDatabase db) {
        return new Standard(db);
    }

    /** An Android SQLite database. */
    class Standard extends StandardDatabase implements DatabaseWrapper {
        public Standard(SQLiteDatabase db) {
            super(db);
        }

        @Override
        public DatabaseStatement compileStatement(String sql) {
            // Each call compiles a new SQLiteStatement on the wrapped database and wraps it;
            // nothing is cached here.
            return new DatabaseStatement.Standard(getSQLiteDatabase().compileStatement(sql));
        }
    }
}
