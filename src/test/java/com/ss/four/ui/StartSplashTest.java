/*
 * Checks the splash screen with INSTALL_TIME set one calendar day back. LoadingActivity must not
 * finish straight after launch, and it must set SECONDARY but leave WEEKDARY false.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.music.four.PrefsUtil;
import com.ss.four.StartHost;

import org.junit.Test;

import java.util.Calendar;

public class StartSplashTest extends StartHost {
    /** The splash gives the open ad its time (no hand-over at once) and records a day-one return once. */
    @Test
    public void splashWaitsAndRecordsTheSecondDay() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        PrefsUtil.put(app, "INSTALL_TIME", yesterday.getTimeInMillis());
        LoadingActivity splash = launch(LoadingActivity.class);
        assertFalse(splash.isFinishing());
        assertTrue(PrefsUtil.getBoolean(app, "SECONDARY", false));
        assertFalse(PrefsUtil.getBoolean(app, "WEEKDARY", false));
    }
}
