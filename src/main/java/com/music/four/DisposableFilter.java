/*
 * Interface for adding, removing and deleting Disposable entries, each returning a boolean.
 */
package com.music.four;

public interface DisposableFilter {
    boolean add(Disposable disposable);
    boolean remove(Disposable disposable);
    boolean delete(Disposable disposable);
}
