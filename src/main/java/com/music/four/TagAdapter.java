/*
 * Base adapter for FlowLayout tags: subclasses build each tag's view in getView, while the count
 * and items come from the backing list. A non-null list is kept as the same reference, so later
 * changes to it change the tags.
 */
package com.music.four;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a FlowLayout: one view per item, made by getView. A null list has no tags.
 */
public abstract class TagAdapter<T> {
    public final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T item);
}
