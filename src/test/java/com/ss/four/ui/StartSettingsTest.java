/*
 * Robolectric tests of the About tab, page 3 of the main pager, and of SettingActivity. Each row
 * is clicked, and the next() helper pops the intent that click started from the application's
 * queue, so the clicks are checked in order. The second test also checks the version text, the
 * update check, and that exit finishes every screen and stops the music service.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.StartHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartSettingsTest extends StartHost {
    /** The About tab shows the version and its rows open the store, share, feedback and the sleep timer. */
    @Test
    public void aboutTabRowsDoWhatTheySay() {
        setting("latestVersion", 2);
        MainActivity main = startMain();
        // Index 3 is the About page.
        main.binding.viewPager.setCurrentItem(3);
        idle();
        View about = main.settingFragment.requireView();
        // The text is the installed app's version name. latestVersion 2 does not change it.
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.wz)).getText().toString());

        about.findViewById(R.id.en).performClick();
        // Both en and mx open the store page for this package.
        assertTrue(next().getDataString().endsWith("id=" + app.getPackageName()));
        about.findViewById(R.id.mx).performClick();
        assertTrue(next().getDataString().endsWith("id=" + app.getPackageName()));
        about.findViewById(R.id.n4).performClick();
        // Share is wrapped in a chooser, so the real ACTION_SEND intent is the chooser's
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        about.findViewById(R.id.j1).performClick();
        assertEquals(SendActivity.class.getName(), next().getComponent().getClassName());
        about.findViewById(R.id.j6).performClick();
        assertEquals(CloseActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The settings screen: no newer version known, so the check says latest; exit closes every screen and stops playback. */
    @Test
    public void settingScreenChecksTheVersionAndExits() {
        // MainActivity is launched first, so exit can be seen finishing it too.
        MainActivity main = launch(MainActivity.class);
        SettingActivity screen = launch(SettingActivity.class);
        assertEquals("V 1.0", screen.binding.versionText.getText().toString());
        String latest = screen.getString(R.string.latest_version);
        assertEquals(latest, screen.binding.versionNameText.getText().toString());
        screen.binding.updateButton.performClick();
        // With nothing newer known, the update button shows the same latest_version text as a
        // toast.
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
        screen.binding.feedbackButton.performClick();
        assertEquals(SendActivity.class.getName(), next().getComponent().getClassName());

        screen.binding.exitButton.performClick();
        assertTrue(screen.isFinishing());
        assertTrue(main.isFinishing());
        // isStoppedBySelf is true only if the service called stopSelf.
        assertTrue(shadowOf(musicService).isStoppedBySelf());
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }
}
