/*
 * Plugs into BRVAH. The adapter calls addDraggableModule, and the default body here casts the
 * adapter to BaseClickAdapter and returns what getLoadMoreModule builds.
 */
package com.music.four;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;

/**
 * SongListAdapter's module. Its only use is the drag module (SonglistActivity reorders lists
 * through getDraggableModule()), so it is BRVAH's DraggableModule with the hook getLoadMoreModule.
 */
public interface LoadMoreModule extends DraggableModule {

    BaseLoadMoreModule getLoadMoreModule(BaseClickAdapter adapter);

    @Override
    default BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> adapter) {
        // Throws ClassCastException for any adapter that is not a BaseClickAdapter.
        return getLoadMoreModule((BaseClickAdapter) adapter);
    }
}
