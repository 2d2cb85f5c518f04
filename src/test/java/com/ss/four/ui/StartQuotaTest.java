/*
 * Robolectric tests of the download quota. With downloadMode 3, the DOWNLOAD_COUNT preference
 * holds the downloads left, and the download button (mv) on a song's sheet spends one of them.
 * When the count is 0, the button opens a reward popup instead, whose vn button asks for a reward
 * ad. The songSheet helper opens the sheet from the first Discover song's more button. Setting
 * rewardLimit to 0 turns the quota off.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.music.four.PrefsUtil;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.StartHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartQuotaTest extends StartHost {
    /** The spent quota stops the download with the reward popup; "watch" asks for the reward ad, which never fills. */
    @Test
    public void spentQuotaOffersTheRewardAd() {
        setting("downloadMode", 3);
        // A value of 0 means no downloads are left.
        PrefsUtil.putInt(app, "DOWNLOAD_COUNT", 0);
        Dialog sheet = songSheet(startMain());
        sheet.findViewById(R.id.mv).performClick();
        idle();
        Dialog reward = ShadowDialog.getLatestDialog();
        // The newest dialog is no longer the sheet, so the reward popup opened on top of it.
        assertNotSame(sheet, reward);
        assertTrue(reward.isShowing());
        reward.findViewById(R.id.vn).performClick();
        idle();
        assertFalse(reward.isShowing());
        // No reward ad fills, so the no_ad toast shows and the count stays 0. The default of 20 is
        // read only when the key is missing.
        assertEquals(app.getString(R.string.no_ad), ShadowToast.getTextOfLatestToast());
        assertEquals(0, PrefsUtil.getInt(app, "DOWNLOAD_COUNT", 20));
        // The sheet is still open because no download started.
        assertTrue(sheet.isShowing());
    }

    /** Quota left: one is spent and the download starts; either quota switch off: downloads are free. */
    @Test
    public void quotaLeftOrSwitchOffDownloads() {
        setting("downloadMode", 3);
        PrefsUtil.putInt(app, "DOWNLOAD_COUNT", 2);
        MainActivity main = startMain();
        Dialog sheet = songSheet(main);
        sheet.findViewById(R.id.mv).performClick();
        idle();
        // The count drops from 2 to 1, the download toast shows, and the sheet closes.
        assertEquals(1, PrefsUtil.getInt(app, "DOWNLOAD_COUNT", 20));
        assertEquals(app.getString(R.string.download_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // The second quota switch is turned off. With 0 left the download still starts, and
        // nothing is subtracted.
        app.getPlayerSettings().rewardLimit = 0;
        PrefsUtil.putInt(app, "DOWNLOAD_COUNT", 0);
        // The toast record is cleared so that the toast checked below can only come from this
        // second download.
        ShadowToast.reset();
        sheet = songSheet(main);
        sheet.findViewById(R.id.mv).performClick();
        idle();
        assertEquals(0, PrefsUtil.getInt(app, "DOWNLOAD_COUNT", 20));
        assertEquals(app.getString(R.string.download_toast), ShadowToast.getTextOfLatestToast());
    }

    /** Discover's first song, its "more" button: the song sheet. */
    private Dialog songSheet(MainActivity main) {
        // The adapter must have rows before the first child view can exist to be tapped.
        waitFor("the Discover songs", () -> main.homeFragment.songAdapter.getItemCount() > 0);
        RecyclerView songs = main.homeFragment.binding.songRecycler;
        songs.getChildAt(0).findViewById(R.id.l8).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }
}
