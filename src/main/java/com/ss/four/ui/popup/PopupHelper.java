/*
 * Three static helpers, each calling the given popup's own viewInjector to inject that popup; they
 * differ only in name and parameter type.
 */
package com.ss.four.ui.popup;

/**
 * Injects a popup through its ViewInjector (built by BasePopup.initInjector); one call under the
 * name each popup uses.
 */
public final class PopupHelper {

    private PopupHelper() {
    }

    public static void bindPopup(AddToSonglistPopup popup) {
        popup.viewInjector.inject(popup);
    }

    public static void bindPopupViews(CreateSonglistPopup popup) {
        popup.viewInjector.inject(popup);
    }

    public static void attach(EditPopup popup) {
        popup.viewInjector.inject(popup);
    }
}
