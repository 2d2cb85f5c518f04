/*
 * Only passes the row layout and initial data list to BaseQuickAdapter; the library then owns the
 * list, binds rows through the subclass's convert method, and handles headers, footers and the
 * empty view.
 */
package com.music.four;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * BRVAH's BaseQuickAdapter as the app's adapters name it: one layout per row, the data list, headers,
 * footers and the empty view all come from the library. BaseHeaderAdapter, BaseClickAdapter and
 * BaseListAdapter extend it in that order, so a listener that receives a BaseClickAdapter can hand
 * it to a method typed with any of these names.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
