/*
 * View contract for the main screen. The default hideLoading forwards to onShowTabs, so an
 * implementer only writes onShowTabs.
 */
package com.music.four;

/**
 * The main screen as its presenter sees it. onShowTabs ends the first-launch sync (closes the
 * sync popup and refreshes the lists); the sync presenter reports the end as hideLoading, which
 * is the same call.
 */
public interface MainView extends BaseView {
    void onShowTabs();

    @Override
    default void hideLoading() {
        onShowTabs();
    }
}
