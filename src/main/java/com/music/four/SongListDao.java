package com.music.four;

import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * The DAO type the app works with (the generated DAOs extend it); its query builder is
 * {@link QueryBuilder}.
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

    @Override
    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<T>(this);
    }
}
