/*
 * Robolectric tests of the server's ad switches, judged by two things: the visibility of each
 * screen's banner container and the "Ads" log lines the ad classes write when asked for an ad.
 * Each test sets server values with setting, starts the main screen, clicks the search frame and
 * follows the SearchActivity that click started. The asked helper scans the log for one exact
 * message per ad kind.
 */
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
    /**
     * With the server's ad and banner switches on, the main screen asks for its banner, and
     * another screen, as it opens, for its banner and an interstitial (the stand-ins never fill them).
     */
    @Test
    public void switchesOnAskForBannersAndInterstitials() {
        MainActivity main = startMain();
        ViewGroup banner = main.findViewById(R.id.ct);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(asked("banner"));
        // No child view is ever added. The banner was requested but not filled, so the visible
        // container is only an empty slot.
        assertEquals(0, banner.getChildCount());

        // The log is cleared here so that the two checks below can only pass on requests made by
        // the search screen, not on the main screen's earlier one.
        ShadowLog.reset();
        main.homeFragment.binding.searchFrame.performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        assertTrue(asked("banner"));
        assertTrue(asked("interstitial"));
        assertEquals(View.VISIBLE, search.binding.topBanner.getVisibility());
    }

    /** Ads off hides the banners and asks for nothing, on the main screen or another; banner switch off hides them too. */
    @Test
    public void switchesOffAskForNothing() {
        setting("adsEnabled", 0);
        MainActivity main = startMain();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ct).getVisibility());
        main.homeFragment.binding.searchFrame.performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals(View.INVISIBLE, search.binding.topBanner.getVisibility());
        // These checks run after both screens have opened, so neither screen made a request while
        // ads were off.
        assertFalse(asked("banner"));
        assertFalse(asked("interstitial"));

        setting("adsEnabled", 1);
        setting("bannerEnabled", 0);
        // The condition handed over marks the reloaded settings by adsEnabled reading 1 again. The
        // hidden banner below then comes from bannerEnabled 0 alone.
        main = startWithSettings(() -> app.getPlayerSettings().getAdsEnabled() == 1);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ct).getVisibility());
        assertFalse(asked("banner"));
    }

    /** A request the ad stand-ins received (banner or interstitial). */
    private static boolean asked(String kind) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // The match is exact. For kind "banner" only the message "banner request" counts.
            if (item.msg.equals(kind + " request")) return true;
        }
        return false;
    }
}
