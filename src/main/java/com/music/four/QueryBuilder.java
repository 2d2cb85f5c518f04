/*
 * Narrows the return type of greenDAO's chaining methods to this subclass.
 */
package com.music.four;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * greenDAO's QueryBuilder; where/orderAsc/orderDesc return this type so that chained calls keep
 * it.
 */
public class QueryBuilder<T> extends org.greenrobot.greendao.query.QueryBuilder<T> {

    /**
     * Takes the DAO whose entity the query selects.
     */
    protected QueryBuilder(AbstractDao<T, ?> dao) {
        super(dao);
    }

    @Override
    public QueryBuilder<T> where(org.greenrobot.greendao.query.WhereCondition cond,
                                 org.greenrobot.greendao.query.WhereCondition... condMore) {
        // The superclass call is made only for its effect on this builder, and its return value is
        // replaced by this so that callers keep the subclass type.
        super.where(cond, condMore);
        return this;
    }

    @Override
    public QueryBuilder<T> orderAsc(Property... properties) {
        super.orderAsc(properties);
        return this;
    }

    @Override
    public QueryBuilder<T> orderDesc(Property... properties) {
        super.orderDesc(properties);
        return this;
    }
}
