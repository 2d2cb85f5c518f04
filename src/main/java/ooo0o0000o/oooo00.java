package ooo0o0000o;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.music.four.NotificationSupport;

/**
 * The notification builder (NotificationSupport.Builder over androidx NotificationCompat) under
 * the music service's names.
 */
public class oooo00 extends NotificationSupport.Builder {

    public oooo00(Context context, String channelId) {
        super(context, channelId);
    }

    /** setSmallIcon */
    public oooo00 o0o0000oo(int icon) {
        setSmallIcon(icon);
        return this;
    }

    /** setLargeIcon */
    public oooo00 o000ooo0o000(Bitmap icon) {
        setLargeIcon(icon);
        return this;
    }

    /** setAutoCancel */
    public oooo00 o0oo000(boolean autoCancel) {
        setAutoCancel(autoCancel);
        return this;
    }

    /** setContentTitle */
    public oooo00 oo00o0oo0o0(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** setContentText */
    public oooo00 oo(CharSequence text) {
        setContentText(text);
        return this;
    }

    /** setSubText */
    public oooo00 o00(CharSequence text) {
        setSubText(text);
        return this;
    }

    /** setTicker */
    public oooo00 oo0o(CharSequence ticker) {
        setTicker(ticker);
        return this;
    }

    /** setShowWhen */
    public oooo00 o0o0000000(boolean show) {
        setShowWhen(show);
        return this;
    }

    /** setStyle */
    public oooo00 oooo0(NotificationCompat.Style style) {
        setStyle(style);
        return this;
    }

    /** setOngoing */
    public oooo00 ooooooo000o0(boolean ongoing) {
        setOngoing(ongoing);
        return this;
    }

    /** setNotificationFlags */
    public oooo00 oo00o00o0(int flags) {
        setNotificationFlags(flags);
        return this;
    }

    /** setVibrate */
    public oooo00 o00o0o(long[] pattern) {
        setVibrate(pattern);
        return this;
    }

    /** setSound */
    public oooo00 o0oo00o0(Uri sound) {
        setSound(sound);
        return this;
    }

    /** setCategory */
    public oooo00 o0ooo00(String category) {
        setCategory(category);
        return this;
    }

    /** setVisibility */
    public oooo00 o0oooo0(int visibility) {
        setVisibility(visibility);
        return this;
    }

    /** setContentIntent */
    public oooo00 oo00000(PendingIntent intent) {
        setContentIntent(intent);
        return this;
    }

    /** setPriority */
    public oooo00 ooo0o0oo0oo(int priority) {
        setPriority(priority);
        return this;
    }

    /** addAction */
    public oooo00 o0o000o00(NotificationCompat.Action action) {
        addAction(action);
        return this;
    }

    /** build */
    public Notification o0oo00() {
        return build();
    }
}
