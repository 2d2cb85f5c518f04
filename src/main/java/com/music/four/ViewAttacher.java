/*
 * Attaches the fragment to its presenter first, so the presenter already has its view when
 * loadMusic runs.
 */
package com.music.four;

/**
 * Ties a song list view to its presenter once the view is ready and asks it for its first load.
 */
public final class ViewAttacher {

    private ViewAttacher() {
    }

    public static void attach(MusicListFragment fragment) {
        fragment.presenter.attachView(fragment);
        fragment.loadMusic();
    }
}
