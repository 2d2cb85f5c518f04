package com.music.four;

import java.util.List;

/**
 * Plain holder with public fields. The accessors add no checks, so fields and methods can be
 * mixed, and items stays null until set.
 */
public class PagedListing<T> implements SectionEntity<T> {
    public String label;
    public GenreCategory pagination;
    public List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setPagination(GenreCategory pagination) {
        this.pagination = pagination;
    }

    public String getLabel() {
        return label;
    }

    public GenreCategory getPagination() {
        return pagination;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
