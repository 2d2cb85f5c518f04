package com.music.four;

/**
 * Supplies an instance of T (javax.inject.Provider under the tree's name).
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
