/*
 * Message-only subclass, so code can throw a greenDAO exception under this package's name.
 */
package com.music.four;

/**
 * A database access error; greenDAO's DaoException under the name the tree uses.
 */
public class DaoException extends org.greenrobot.greendao.DaoException {

    public DaoException(String message) {
        super(message);
    }
}
