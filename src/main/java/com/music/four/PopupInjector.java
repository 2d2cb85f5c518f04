/*
 * Puts a presenter into a popup through the popup's own setter, with no checks of its own.
 */
package com.music.four;

import com.library.musicplay.AbsBasePopup;

/**
 * Member injection for popups: the presenter goes into the popup's presenter field.
 */
public final class PopupInjector {

    private PopupInjector() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void injectPresenter(AbsBasePopup popup, Object presenter) {
        // Throws ClassCastException when presenter is not a BasePresenter.
        popup.setPresenter((BasePresenter) presenter);
    }
}
