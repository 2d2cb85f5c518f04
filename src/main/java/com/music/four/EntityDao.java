/*
 * Adapts greenDAO's AbstractDao to the package: the constructor unwraps the greenDAO config held
 * by a DaoConfig, and the two cursor loaders are overridden only to make them public. Both close
 * the cursor after reading it.
 */
package com.music.four;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Base of every DAO: greenDAO's AbstractDao, built from a {@link DaoConfig}. The cursor readers are
 * public so that the query classes of this package can use them.
 */
public abstract class EntityDao<T, K> extends AbstractDao<T, K> {

    public EntityDao(DaoConfig config, DaoSession daoSession) {
        super(config.config, daoSession);
    }

    @Override
    public List<T> loadAllAndCloseCursor(Cursor cursor) {
        return super.loadAllAndCloseCursor(cursor);
    }

    @Override
    public T loadUniqueAndCloseCursor(Cursor cursor) {
        return super.loadUniqueAndCloseCursor(cursor);
    }
}
