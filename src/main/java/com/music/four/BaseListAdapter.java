/*
 * Last link of the adapter chain; it only passes the row layout and data up to BaseClickAdapter.
 */
package com.music.four;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Adapter base of HotListAdapter.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseClickAdapter<T, VH> {

    public BaseListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
