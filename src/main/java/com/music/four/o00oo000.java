package com.music.four;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.app.NotificationCompat;

/**
 * The media notification style (androidx media MediaStyle) under the music service's names.
 */
public class o00oo000 extends NotificationCompat.MediaStyle {

    /**
     * setShowActionsInCompactView: the actions shown in the collapsed notification.
     */
    public o00oo000 ooo00oo(int... actions) {
        setShowActionsInCompactView(actions);
        return this;
    }

    /**
     * setMediaSession: ties the notification to the media session.
     */
    public o00oo000 oo00o00o0(MediaSessionCompat.Token token) {
        setMediaSession(token);
        return this;
    }
}
