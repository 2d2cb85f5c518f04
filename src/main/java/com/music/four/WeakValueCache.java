/*
 * Maps keys to weakly referenced values behind one ReentrantLock, so a value can be collected once
 * nothing else holds it. After that, get and peek return null while the key stays in the map until
 * it is removed. peek and putValue do not take the lock and are guarded only when the caller holds
 * it through lock(). Because the lock is reentrant, replace can call get and remove while already
 * holding it.
 */
package com.music.four;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache<K, T> implements
		MemoryCache<K, T> {

	public final HashMap<K, Reference<T>> map = new HashMap<K, Reference<T>>();
	public final ReentrantLock mapLock = new ReentrantLock();

	@Override
	public void clear() {
		mapLock.lock();
		try {
			map.clear();
		} finally {
			mapLock.unlock();
		}
	}

	@Override
	public T get(K key) {
		// The lock covers only the map lookup; ref.get() runs after unlocking, and it can return
		// null if the value was collected.
		T result = null;
		mapLock.lock();
		Reference<T> ref;
		try {
			ref = map.get(key);
		} finally {
			mapLock.unlock();
		}
		if (ref != null) {
			result = ref.get();
		}
		return result;
	}	

	@Override
	public void lock() {
		// Stays held until a matching unlock() on the same thread; a ReentrantLock must be
		// unlocked as many times as it was locked.
		mapLock.lock();
		
	}

	@Override
	public void removeAll(Iterable<K> keys) {
		mapLock.lock();
		try {
			for (K key : keys) {
				map.remove(key);
			}
		} finally {
			mapLock.unlock();
		}		
	}

	@Override
	public void putValue(K key, T value) {
		map.put(key, new WeakReference<T>(value));		
	}

	@Override
	public T peek(K key) {
		T result = null;
		Reference<T> ref = map.get(key);
		if (ref != null) {
			result = ref.get();
		}
		return result;
	}

	/**
	 * Removes the entry only when the cached value is the same object (==) as the given non-null
	 * value; the value itself is never stored. It returns true only after that removal. A
	 * collected or absent entry gives null here and therefore false.
	 */
	@Override
	public boolean replace(K key, T value) {
		boolean replaced = false;
		mapLock.lock();
		try{
			T curValue = get(key);
			// remove the entry only if it still holds the expected value
			if (curValue == value && value != null) {
				remove(key);
				replaced = true;
			} 
		} finally {
			mapLock.unlock();
		}
		return replaced;
	}

	@Override
	public void put(K key, T value) {
		mapLock.lock();
		try{
			map.put(key, new WeakReference<T>(value));
		} finally {
			mapLock.unlock();
		}
	}

	/**
	 * Entries leave the map only through remove, removeAll, replace or clear; a collected value
	 * does not remove its key.
	 */
	@Override
	public void resize(int maxSize) {
		// this map does not have a max size so do nothing
	}

	@Override
	public void remove(K key) {
		mapLock.lock();
		try{
			map.remove(key);
		} finally {
			mapLock.unlock();
		}
		
	}

	@Override
	public void unlock() {
		mapLock.unlock();
		
	}	
}
