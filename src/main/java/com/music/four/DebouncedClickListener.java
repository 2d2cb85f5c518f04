/*
 * Routes butterknife's debounced doClick to handleClick, so a binding may override either method;
 * handleClick does nothing unless overridden.
 */
package com.music.four;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener the *_ViewBinding classes set: butterknife-runtime's
 * DebouncingOnClickListener under this name. A click is passed to doClick unless another click
 * was handled in the same main-loop frame; handleClick is doClick under the other name some
 * bindings override.
 */
public abstract class DebouncedClickListener extends DebouncingOnClickListener {

    @Override
    public void doClick(android.view.View v) {
        // A binding that overrides doClick itself bypasses handleClick entirely.
        handleClick(v);
    }

    public void handleClick(android.view.View v) {
    }
}
