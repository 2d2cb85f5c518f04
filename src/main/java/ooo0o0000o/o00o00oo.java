package ooo0o0000o;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/**
 * A notification action (androidx NotificationCompat.Action) under the music service's names.
 */
public class o00o00oo extends NotificationCompat.Action {

    public o00o00oo(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }

    /**
     * The action builder.
     */
    public static class o00o00oo_2 {
        private final int icon;
        private final CharSequence title;
        private final PendingIntent intent;

        public o00o00oo_2(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }

        /** build */
        public o00o00oo o00o00oo() {
            return new o00o00oo(icon, title, intent);
        }
    }
}
