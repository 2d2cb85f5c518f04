/*
 * Robolectric tests of the dialogs the main screen shows from server settings: the kill-switch
 * alert, the notice, the update popup, the forced update and the rating popup. Each test writes
 * settings, starts the main screen and then picks up the newest dialog from ShadowAlertDialog or
 * ShadowDialog. A button is clicked, and the store intent is read from the application's queue of
 * started activities.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.music.four.PrefsUtil;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.StartHost;
import com.ss.four.ui.popup.UpdatePopup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class StartDialogsTest extends StartHost {
    /** The kill switch wins over the notice; its dialog can't be cancelled and OK opens the store link. */
    @Test
    public void killSwitchDialogOpensTheStoreAndStays() {
        setting("alertType", 1);
        setting("alertMessage", "This version is closed");
        setting("storeUrl", "https://store.example/new");
        // A notice is configured as well, so the single dialog counted below shows that the kill
        // switch is chosen over the notice.
        setting("dialogType", 1);
        setting("updateMessage", "notice");
        startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This version is closed", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Exactly one dialog has been shown, so the notice never appeared next to the alert.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/new", store.getDataString());
        // The alert is still up after OK opened the store, so the app stays blocked.
        assertTrue(dialog.isShowing());
    }

    /** The notice shows updateMessage; the update popup offers a newer version code and opens the store. */
    @Test
    public void noticeThenUpdatePopup() {
        setting("dialogType", 1);
        setting("updateMessage", "Maintenance tonight");
        // Before the asserts run, the condition waits for the settings to report dialogType 1.
        startWithSettings(() -> app.getPlayerSettings().getDialogType() == 1);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Maintenance tonight", shadowOf(notice).getMessage().toString());

        // The notice is switched off so that this start shows the update popup instead.
        // updateVersion 2 is the version offered.
        setting("dialogType", 0);
        setting("updateVersion", 2);
        setting("updateMessage", "Version 2 is out");
        startWithSettings(() -> app.getPlayerSettings().getUpdateVersion() == 2);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("Version 2 is out", ((TextView) update.findViewById(R.id.w8)).getText().toString());
        // The offered version is stored under UPGRADE_MAIN. The default of 1 is read only when the
        // key is absent, and here the value reads 2.
        assertEquals(2, PrefsUtil.getInt(app, "UPGRADE_MAIN", 1));
        update.findViewById(R.id.wh).performClick();
        // The store link ends in id= followed by this app's package name.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("id=" + app.getPackageName()));
        // The ordinary popup closes after opening the store, unlike the forced one below.
        assertFalse(update.isShowing());
    }

    /** A forced update shows its own message; OK opens the store page and the popup stays. */
    @Test
    public void forcedUpdateOpensTheStoreAndStays() {
        setting("forceUpdateMessage", "Update to go on");
        MainActivity main = startWithSettings(() -> "Update to go on".equals(app.getPlayerSettings().getForceUpdateMessage()));
        // The forced popup is built directly with setForceUpdate(true), not from settings. It
        // still shows forceUpdateMessage, which is why the condition above waits for that text.
        new UpdatePopup(main).setForceUpdate(true);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Update to go on", ((TextView) update.findViewById(R.id.w8)).getText().toString());
        update.findViewById(R.id.wh).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
        assertTrue(update.isShowing());
    }

    /** The rating popup comes on exactly the third start of the main screen, and not once rated. */
    @Test
    public void ratingPopupOnTheThirdStart() {
        // Each launch counts as one start of the main screen, and after the first two no dialog
        // has appeared.
        launch(MainActivity.class);
        launch(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        launch(MainActivity.class);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertTrue(rating.findViewById(R.id.xl) != null);
        // The dialog record is cleared so that a null after the fourth start means no dialog came
        // then. The popup therefore belongs to the third start only.
        ShadowDialog.reset();
        launch(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
