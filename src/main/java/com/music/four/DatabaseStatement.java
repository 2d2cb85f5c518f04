/*
 * Gives the package its own type for a greenDAO compiled statement, with one Android-backed
 * implementation that DatabaseWrapper.Standard creates around each SQLiteStatement it compiles.
 */
package com.music.four;

import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * A compiled statement of a {@link DatabaseWrapper}; the greenDAO runtime's statement under the
 * name the tree uses.
 */
public interface DatabaseStatement extends org.greenrobot.greendao.database.DatabaseStatement {

    /** The statement of an Android SQLite database. */
    class Standard extends StandardDatabaseStatement implements DatabaseStatement {
        public Standard(SQLiteStatement statement) {
            // Binding and execution are all inherited from greenDAO's StandardDatabaseStatement.
            super(statement);
        }
    }
}
