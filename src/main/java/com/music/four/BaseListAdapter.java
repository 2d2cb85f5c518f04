package com.music.four;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Adapter base of HotListAdapter; getLevel is the item's row index.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseViewHolder2<T, VH> {

    public BaseListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** The item's position in the data, -1 when absent; same as getItemPosition. */
    public int getLevel(T item) {
        return getItemPosition(item);
    }
}
