package com.music.four;

/**
 * The DAO type the app works with (the generated DAOs extend it); its query builder is
 * {@link QueryBuilder}.
 */
public abstract class SongListDao<T, K> extends EntityDao<T, K> {

    public SongListDao(DaoConfig config) {
        super(config);
    }

    public SongListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<T>(this);
    }
}
