/*
 * A query over one entity DAO that holds the SQL text and its string parameters. Instances come
 * from Builder through create or createWithLimit. unique and list check the thread, run the raw
 * query on the DAO's database, and hand the cursor to queryHolder to map into entities.
 */
package com.music.four;

import android.database.Cursor;

import java.util.List;

public class Query<T> extends AbstractQuery <T>{

    public final Query.Builder<T> builder;

    public static <T2> Query<T2> create(EntityDao <T2, ?> dao, String sql, Object[] parameters) {
        // Same as createWithLimit with both positions set to -1.
        return createWithLimit(dao, sql, parameters, -1, -1);
    }

    public static <T2> Query<T2> createWithLimit(EntityDao <T2, ?> dao, String sql, Object[] parameters, int limitPosition, int offsetPosition) {
        // Parameters are converted to strings once, here, before the builder keeps them.
        Query.Builder<T2> builder = new Query.Builder<T2>(dao, sql, BaseQuery.toStringArray(parameters), limitPosition, offsetPosition);
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    public Query<T> setParameter(int index, Object parameter) {
        // Narrows the inherited return type so calls can chain on Query.
        return (Query<T>) super.setParameter(index, parameter);
    }

    public Query<T> forCurrentThread() {
        return builder.forCurrentThread(this);
    }
    /** Finds the unique object matching the query. */
    public T unique() {
        // The thread check runs before any database work in both unique and list.
        checkThread();
        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        return queryHolder.loadUnique(cursor);
    }
    /** Finds all objects matching the query. */
    public List<T> list() {
        checkThread();
        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        return queryHolder.loadAll(cursor);
    }

    public Query(Query.Builder<T> builder, EntityDao <T, ?> dao, String sql, String[] initialValues, int limitPosition,
                  int offsetPosition) {
        super(dao, sql, initialValues, limitPosition, offsetPosition);
        this.builder = builder;
    }

    public static final class Builder<T2> extends AbstractQueryBuilder<T2, Query<T2>> {

        public final int limitPosition;
        public final int offsetPosition;

        public Builder(EntityDao <T2, ?> dao, String sql, String[] initialValues, int limitPosition, int offsetPosition) {
            super(dao, sql, initialValues);
            this.limitPosition = limitPosition;
            this.offsetPosition = offsetPosition;
        }

        @Override
        public Query<T2> createQuery() {
            // Each query gets a clone of the builder's parameters, so setParameter on one query
            // changes neither the builder's values nor other queries'.
            return new Query<>(this, this.dao, this.sql, this.parameters.clone(), this.limitPosition,
                    this.offsetPosition);
        }
    }
}
