package com.music.four;

import java.util.List;

/**
 * One titled section of SectionAdapter: its category (the header) and its items. PagedListing is
 * the class that holds them.
 */
public interface SectionEntity<T> {

    GenreCategory getPagination();

    List<T> getItems();

    /** The section's category; same as getPagination. */
    default GenreCategory getHeader() {
        return getPagination();
    }
}
