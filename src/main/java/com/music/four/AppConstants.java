/*
 * Shared constants: numeric list ids and a music folder path computed once, when the class loads.
 */
package com.music.four;

import android.os.Environment;

public class AppConstants {
    public static final Long FAVORITES_LIST_ID = 1L;
    public static final Long DOWNLOADS_LIST_ID = 2L;
    public static final Long RECENT_LIST_ID = 3L;
    public static final Long ACTION_FOUR = 4L;
    public static final Long RECENT_VIDEO_LIST_ID = 1005L;

    /**
     * The directory's string form is joined to ".iMusic/" directly, with no separator added.
     */
    public static final String MUSIC_DIR_PATH = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC) + ".iMusic/";
}
