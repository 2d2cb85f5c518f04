/*
 * Implementations pair a header category with a typed item list, shown as one titled block.
 */
package com.music.four;

import java.util.List;

/**
 * One titled section of SectionAdapter: its category (the header) and its items. PagedListing is
 * the class that holds them.
 */
public interface SectionEntity<T> {

    GenreCategory getHeader();

    List<T> getItems();
}
