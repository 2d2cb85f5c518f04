/*
 * Extends NotificationCompat.Builder with one setter that maps Notification flag bits onto the
 * builder's matching options.
 */
package com.music.four;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * The notification builder the services use: androidx NotificationCompat with the flags setter
 * they call.
 */
public final class NotificationSupport {
    private NotificationSupport() {
    }

    public static class Builder extends NotificationCompat.Builder {

        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        /**
         * Turns on the Notification.FLAG_* bits given: ongoing, only alert once, auto cancel.
         */
        public Builder setNotificationFlags(int flags) {
            // Each bit is tested alone: FLAG_ONGOING_EVENT | FLAG_AUTO_CANCEL turns on ongoing and
            // auto cancel. Other bits are ignored, and a clear bit never turns an option off.
            if ((flags & Notification.FLAG_ONGOING_EVENT) != 0) {
                setOngoing(true);
            }
            if ((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0) {
                setOnlyAlertOnce(true);
            }
            if ((flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                setAutoCancel(true);
            }
            return this;
        }
    }
}
