/*
 * Holds one database handle and schema version, and builds a DaoConfig for each registered DAO
 * class, keyed by that class. Subclasses turn this registry into sessions.
 */
package com.music.four;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDaoMaster {

    public final DatabaseWrapper db;
    public final int schemaVersion;
    public final Map<Class<? extends EntityDao<?, ?>>, DaoConfig> daoConfigMap;

    public AbstractDaoMaster(DatabaseWrapper db, int schemaVersion) {
        this.db = db;
        this.schemaVersion = schemaVersion;
        daoConfigMap = new HashMap<Class<? extends EntityDao<?, ?>>, DaoConfig>();
    }

    public DatabaseWrapper getDatabase() {
        return db;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * Registering the same class again replaces its earlier config in the map.
     */
    public void registerDaoClass(Class<? extends EntityDao<?, ?>> daoClass) {
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        daoConfigMap.put(daoClass, daoConfig);
    }

    public abstract DaoSession newSession();

    public abstract DaoSession newSession(IdentityScopeType type);
}
