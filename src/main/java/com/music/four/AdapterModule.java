/*
 * Bridges BRVAH's addDraggableModule to createDraggableModule, so implementers build the module
 * from a BaseClickAdapter.
 */
package com.music.four;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;

/**
 * BRVAH's DraggableModule as MusicAdapter names it: an adapter that implements it gets a drag module
 * (getDraggableModule()), made by createDraggableModule when the library asks for it.
 */
public interface AdapterModule extends DraggableModule {

    BaseAdapterModule createDraggableModule(BaseClickAdapter adapter);

    @Override
    default BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> adapter) {
        // An adapter that is not a BaseClickAdapter throws ClassCastException at this cast.
        return createDraggableModule((BaseClickAdapter) adapter);
    }
}
