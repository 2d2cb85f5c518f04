/*
 * Builds greenDAO's internal DaoConfig from a database and a DAO class. Cloning and identity scope
 * setup are forwarded to it, with IdentityScopeType translated on the way.
 */
package com.music.four;

/**
 * The table description of one DAO class (table name, properties, columns, statements), read from
 * the DAO's Properties. It holds greenDAO's own DaoConfig, which the DAOs are built on.
 */
public class DaoConfig implements Cloneable {

    public final org.greenrobot.greendao.internal.DaoConfig config;

    public DaoConfig(DatabaseWrapper db, Class<? extends EntityDao<?, ?>> daoClass) {
        this(new org.greenrobot.greendao.internal.DaoConfig(db, daoClass));
    }

    public DaoConfig(org.greenrobot.greendao.internal.DaoConfig config) {
        this.config = config;
    }

    /** A copy with the same table description and no identity scope yet. */
    @Override
    public DaoConfig clone() {
        // The inner config is cloned too, so setting up an identity scope on one copy leaves the
        // other without one.
        return new DaoConfig(config.clone());
    }

    public void initIdentityScope(IdentityScopeType type) {
        // toGreenDao maps the tree's scope type to greenDAO's enum before the call.
        config.initIdentityScope(type.toGreenDao());
    }
}
