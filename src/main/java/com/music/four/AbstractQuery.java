/*
 * Base for a query bound to one DAO, its SQL text and a string parameter array, usable only from
 * the thread that built it; setParameter writes into the array in place after checkThread guards
 * the call.
 */
package com.music.four;

public abstract class AbstractQuery<T> {

    public final String sql;
    public final Thread ownerThread;
    public final String[] parameters;
    public final EntityReader<T> queryHolder;

    public final EntityDao<T, ?> dao;

    public AbstractQuery(EntityDao<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        this.queryHolder = new EntityReader<T>(dao);
        this.sql = sql;
        this.parameters = parameters;
        // Captured once here; checkThread compares against it by identity.
        ownerThread = Thread.currentThread();
    }

    /** For queries with LIMIT/OFFSET placeholders; their positions are kept by the query's builder. */
    public AbstractQuery(EntityDao<T, ?> dao, String sql, String[] parameters, int limitPosition, int offsetPosition) {
        this(dao, sql, parameters);
    }

    /**
     * Converts each element with toString and keeps nulls, e.g. {5, null, "a"} becomes {"5", null,
     * "a"}; the input array itself must be non-null.
     */
    public static String[] toStringArray(Object[] values) {
        int length = values.length;
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            Object object = values[i];
            if (object != null) {
                strings[i] = object.toString();
            } else {
                strings[i] = null;
            }
        }
        return strings;
    }

    public void checkThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
    }

    public AbstractQuery<T> setParameter(int index, Object parameter) {
        checkThread();
        if (parameter != null) {
            // Writes into the array this query holds, so the index must be within its length.
            parameters[index] = parameter.toString();
        } else {
            parameters[index] = null;
        }
        return this;
    }
}
