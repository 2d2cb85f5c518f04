/*
 * Wraps the library's draggable module, tied to the one adapter passed to its constructor.
 */
package com.music.four;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * The drag (and swipe) module an AdapterModule adapter gets: BRVAH's BaseDraggableModule.
 */
public class BaseAdapterModule extends BaseDraggableModule {

    public BaseAdapterModule(BaseQuickAdapter<?, ?> adapter) {
        super(adapter);
    }
}
