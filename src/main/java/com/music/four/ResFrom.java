/*
 * String constants for a list's origin; PLAYLIST reuses ListTypes.PLAYLIST, so the two constants
 * always compare equal.
 */
package com.music.four;

/**
 * Where a collected online list came from (SongListEntity.resFrom). LEGACY marks lists stored by
 * older versions; MusicModel.getInternetSongLists turns them into CHANNEL or PLAYLIST.
 */
public class ResFrom {
    public static final String LEGACY = "LEGACY";
    public static final String CHANNEL = "CHANNEL";
    public static final String PLAYLIST = ListTypes.PLAYLIST;
}
