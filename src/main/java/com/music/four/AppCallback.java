/*
 * Gathers in one interface the results and progress notices that startup loading reports, plus the
 * Context the reporting side works with.
 */
package com.music.four;

import android.content.Context;

/**
 * What the start loading (StartupLoader) reports to the application: the server settings, the
 * network location and the Discover lists, plus progress notices.
 */
public interface AppCallback {
    void onUpdateStarted();

    void setPlaylistInfo(PlaylistInfo playlistInfo);

    void setGeoInfo(GeoInfo info);

    /**
     * The server settings; retries is how many earlier attempts of this request failed.
     */
    void onPlayerSettings(PlayerSettings settings, int retries);

    void setGenreData(GenreData genreData);

    void onIdle();

    void onMessage(String message);

    Context getContext();
}
