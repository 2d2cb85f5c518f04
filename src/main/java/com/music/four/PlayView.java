package com.music.four;

/**
 * The player screen as its presenter sees it.
 */
public interface PlayView extends BaseView {
    /**
     * Whether the current song is among the favourites.
     */
    void showFavorite(boolean favorite);

    /**
     * Whether the current song is downloaded (or its download is queued).
     */
    void showDownloaded(boolean downloaded);
}
