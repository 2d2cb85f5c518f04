/*
 * Gives items an integer rank so callers can order them.
 */
package com.music.four;

/**
 * A key that items are sorted by, through its numeric order.
 */
public interface SortKey<T> {

    int getOrder();
}
