/*
 * Generic key-value memory cache contract covering lookups, replacement, bulk removal, resizing
 * and explicit lock and unlock calls.
 */
package com.music.four;

public interface MemoryCache<K, T> {
    void clear();

    T get(K key);

    void lock();

    void removeAll(Iterable<K> removedKeys);

    void putValue(K key, T obj);

    T peek(K key);

    void resize(int newSize);

    boolean replace(K key, T val);

    void put(K key, T obj);

    void remove(K key);

    void unlock();
}
