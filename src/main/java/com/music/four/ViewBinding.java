/*
 * Declares the single getRoot accessor that every binding class, such as TopBarBinding,
 * implements.
 */
package com.music.four;

import android.view.View;

/**
 * A generated view binding: the holder of a layout's views, whose root is returned by getRoot.
 * Same shape as androidx.viewbinding.ViewBinding.
 */
public interface ViewBinding {
    View getRoot();
}
