/*
 * Adds nothing to BaseRecyclerAdapter; it passes layout and data straight up and is the type
 * BaseClickAdapter builds on.
 */
package com.music.four;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Adapter base under the name SectionAdapter's click handlers use; headers and footers are
 * BaseQuickAdapter's own (addHeaderView, addFooterView).
 */
public abstract class BaseHeaderAdapter<T, VH extends BaseViewHolder> extends BaseRecyclerAdapter<T, VH> {

    public BaseHeaderAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
