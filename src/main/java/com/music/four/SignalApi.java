/*
 * Gets the application's view, casts it to MusicModel and passes the three arguments to
 * syncDatabase; the cast throws if the view is of another type.
 */
package com.music.four;

import com.ss.four.MusicModel;

/**
 * Imports the sister app's library: its database and downloaded files, offered by its file
 * provider "&lt;id&gt;.fileProvider2" (see MusicModel.syncDatabase). Answers false when the
 * import failed.
 */
public class SignalApi {

    public static Boolean send(String id, String sign, String user) {
        return ((MusicModel) BaseApplication.getInstance().getView()).syncDatabase(id, sign, user);
    }
}
