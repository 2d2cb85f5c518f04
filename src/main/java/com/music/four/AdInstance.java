/*
 * Callers pass show the Activity the ad should appear over.
 */
package com.music.four;

import android.app.Activity;

/**
 * One loaded ad of BaseAdManager, ready to show over an activity.
 */
public interface AdInstance {
    void show(Activity activity);
}
