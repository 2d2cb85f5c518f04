/*
 * Passes the database wrapper to AbstractDaoSession; registering DAOs is left to subclasses.
 */
package com.music.four;

import org.greenrobot.greendao.AbstractDaoSession;

/**
 * Base of a session: the DAOs of one schema on one database. The app's session is
 * com.library.musicplay.greendao.DaoSession.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(DatabaseWrapper db) {
        super(db);
    }
}
