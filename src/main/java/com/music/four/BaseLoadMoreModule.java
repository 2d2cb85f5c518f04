/*
 * Adds no behaviour of its own; the adapter it receives goes to BaseDraggableModule, which works
 * on that adapter.
 */
package com.music.four;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * The module a LoadMoreModule adapter gets: BRVAH's BaseDraggableModule (drag handle, drag
 * listener).
 */
public class BaseLoadMoreModule extends BaseDraggableModule {

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        super(adapter);
    }
}
