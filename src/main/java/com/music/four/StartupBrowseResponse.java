package com.music.four;

/**
 * Answer of requestBrowseNoVisitor: the site's start page ({@link PlaylistInfo}: tracks, albums
 * and the singers by category), which the start loading hands to App.setPlaylistInfo.
 */
public class StartupBrowseResponse extends PlaylistInfo {
}
