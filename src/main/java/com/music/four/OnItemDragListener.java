package com.music.four;

/**
 * BRVAH's drag listener under the tree's name; pass it to getDraggableModule().setOnItemDragListener.
 */
public interface OnItemDragListener extends com.chad.library.adapter.base.listener.OnItemDragListener {
}
