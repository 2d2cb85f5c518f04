/*
 * Sits between EntityDao and the generated DAOs. The SQLite binding path is routed to the
 * DatabaseStatement overload, the static helpers map Java null to SQL NULL in both directions, and
 * queryBuilder returns the app's QueryBuilder type.
 */
package com.music.four;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * The DAO type the app works with (the generated DAOs extend it); its query builder is
 * {@link QueryBuilder}. It holds the null-aware column binders and readers the DAOs share.
 */
public abstract class SongListDao<T, K> extends EntityDao<T, K> {

    public SongListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds through the DAO's bindValues(DatabaseStatement, T), so each DAO binds its columns in one place. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** Binds a text column; null leaves it NULL (bindValues clears the statement first). */
    protected static void bind(DatabaseStatement stmt, int index, String value) {
        // For example, bind(stmt, 3, null) binds nothing, so column 3 is NULL only because the
        // statement was cleared first.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /** Binds a nullable integer column; null leaves it NULL. */
    protected static void bind(DatabaseStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    /** A text column, or null when it is NULL. */
    protected static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** A nullable integer column, or null when it is NULL. */
    protected static Long readLong(Cursor cursor, int index) {
        // isNull is checked first because getLong gives 0 for a NULL column, which would turn NULL
        // into 0L.
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    @Override
    public QueryBuilder<T> queryBuilder() {
        // A new builder on each call, bound to this DAO.
        return new QueryBuilder<T>(this);
    }
}
