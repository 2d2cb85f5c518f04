// Stand-in for Meta Audience Network's com.facebook.ads.AudienceNetworkAds: SDK start-up. The
// stand-in starts at once; starting loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** The outcome of start-up (the stand-in always starts). */
    public static class InitResult {
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            // Marks the SDK started at once, before the listener hears; the real SDK starts
            // asynchronously and isInitialized stays false until it finishes.
            initialized = true;
            InitListener l = listener;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> l.onInitialized(new InitResult()));
            }
        }
    }
}
