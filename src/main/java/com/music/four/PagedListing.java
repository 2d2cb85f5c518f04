/*
 * Mutable SectionEntity holding a label, a GenreCategory header and a list of items of type T. The
 * getters and setters store and return the given references with no copying or validation.
 */
package com.music.four;

import java.util.List;

public class PagedListing<T> implements SectionEntity<T> {
    public String label;
    public GenreCategory header;
    public List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setHeader(GenreCategory header) {
        this.header = header;
    }

    public String getLabel() {
        return label;
    }

    public GenreCategory getHeader() {
        return header;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
