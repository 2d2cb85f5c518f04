package com.music.four;

/**
 * BRVAH's drag listener as the screens name it; pass it to getDraggableModule().setOnItemDragListener.
 */
public interface OnItemDragListener extends com.chad.library.adapter.base.listener.OnItemDragListener {
}
