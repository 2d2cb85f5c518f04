/*
 * Caches one query per thread for a single SQL text. forCurrentThread looks up the calling
 * thread's id in a map of weak references. If a query is cached there, its parameters are reset to
 * the initial values; if none is cached or it has been garbage collected, createQuery makes a new
 * one. All map access is synchronized on the map itself, so many threads can share one builder.
 */
package com.music.four;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds what every query of one SQL text shares (DAO, SQL, initial parameter values) and hands out
 * one query per thread, since a query may only be used by the thread that created it.
 */
public abstract class AbstractQueryBuilder<T, Q extends AbstractQuery<T>> {

    public final String sql;
    public final EntityDao<T, ?> dao;
    public final String[] parameters;
    /**
     * Keyed by thread id. The references are weak, so a query its thread no longer holds can be
     * collected; removeCollected later drops the empty entry.
     */
    public final Map<Long, WeakReference<Q>> queriesForThreads;

    public AbstractQueryBuilder(EntityDao<T, ?> dao, String sql, String[] initialValues) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = initialValues;
        queriesForThreads = new HashMap<>();
    }

    public abstract Q createQuery();

    /** The query of the current thread, with the initial parameter values. */
    public Q build() {
        return forCurrentThread();
    }

    /**
     * The given query itself when the current thread owns it (its parameters reset to the initial
     * values), else the current thread's query.
     */
    public Q forCurrentThread(Q query) {
        if (Thread.currentThread() == query.ownerThread) {
            // Copies only parameters.length slots, so query.parameters must be at least that long.
            System.arraycopy(parameters, 0, query.parameters, 0, parameters.length);
            return query;
        }
        // Another thread's query is never handed back; the caller gets one of its own.
        return forCurrentThread();
    }

    public Q forCurrentThread() {
        long threadId = Thread.currentThread().getId();
        synchronized (queriesForThreads) {
            WeakReference<Q> queryRef = queriesForThreads.get(threadId);
            Q query = queryRef != null ? queryRef.get() : null;
            if (query == null) {
                // Cleanup runs only when a new query has to be made, so dead entries stay in the
                // map until then.
                removeCollected();
                query = createQuery();
                queriesForThreads.put(threadId, new WeakReference<Q>(query));
            } else {
                // Resets any values a caller set earlier. With initial values {"5"}, a query whose
                // slot was later set to "9" comes back from this call holding "5" again.
                System.arraycopy(parameters, 0, query.parameters, 0, parameters.length);
            }
            return query;
        }
    }

    /** Drops the entries whose query has been garbage collected. */
    public void removeCollected() {
        synchronized (queriesForThreads) {
            Iterator<Map.Entry<Long, WeakReference<Q>>> iterator = queriesForThreads.entrySet().iterator();
            while (iterator.hasNext()) {
                // The entry is removed once its query has been garbage collected.
                if (iterator.next().getValue().get() == null) {
                    iterator.remove();
                }
            }
        }
    }
}
