/*
 * DaggerAppComponent wraps this in a singleton provider; each get asks AppModule.provideDaoSession
 * for a session, with nothing cached here.
 */
package com.music.four;

import com.library.musicplay.greendao.DaoSession;

/**
 * Opens the database and makes its session.
 */
public final class DaoSessionFactory implements Factory<DaoSession> {
    public final AppModule module;

    public DaoSessionFactory(AppModule module) {
        this.module = module;
    }

    public static DaoSessionFactory create(AppModule module) {
        return new DaoSessionFactory(module);
    }

    @Override
    public DaoSession get() {
        return module.provideDaoSession();
    }
}
