package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.StartHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartAdsTest extends StartHost {
    /** S10: with the server's ad and banner switches on, the main screen asks for its banner (the stand-in never fills it). */
    @Test
    public void switchesOnAskForTheBanner() {
        MainActivity main = startMain();
        ViewGroup banner = main.findViewById(R.id.ct);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(bannerAsked());
        assertEquals(0, banner.getChildCount());
    }

    /** Ads off hides the banner and asks for nothing; banner switch off keeps it but asks for nothing. */
    @Test
    public void switchesOffAskForNothing() {
        setting("adsEnabled", 0);
        MainActivity main = startMain();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ct).getVisibility());
        assertFalse(bannerAsked());

        setting("adsEnabled", 1);
        setting("bannerEnabled", 0);
        main = startWithSettings(() -> app.getPlayerSettings().getAdsEnabled() == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ct).getVisibility());
        assertFalse(bannerAsked());
    }

    /** The banner stand-in's failure, as the app's banner listener logs it. */
    private static boolean bannerAsked() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jfy")) {
            if (item.msg.startsWith("onAdFailedToLoad")) return true;
        }
        return false;
    }
}
