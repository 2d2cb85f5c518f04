/*
 * What the float player needs from its overlay: the root view to install, a show/hide switch for
 * each control, and slots for the fullscreen, minimize and drag listeners.
 */
package com.music.four;

import android.view.View;

/**
 * The custom controls laid over the video view.
 */
public interface PlayerUiOptions {
    View getCustomPlayerUi();

    void setControlsShown(boolean shown);

    void setNavShown(boolean shown);

    void setMenuShown(boolean shown);

    void setPlayButtonShown(boolean shown);

    void setTouchAreaShown(boolean shown);

    void setFullscreenButtonShown(boolean shown);

    void setOnFullscreenClickListener(View.OnClickListener listener);

    void setOnMinimizeClickListener(View.OnClickListener listener);

    void setOnDragTouchListener(View.OnTouchListener listener);
}
