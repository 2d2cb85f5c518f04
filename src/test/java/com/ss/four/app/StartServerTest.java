/*
 * Starts the app with StandInServer answering and with it stopped. In the first test, settings are
 * placed before launch so /Boxmus/init returns them, and the Discover page is read once it
 * arrives. In the second, the server is stopped and the splash's failed call shows up in
 * startupLoader.retries. The finally block restarts the server on the same port, so the later
 * launch and other tests reach the same base URL.
 */
package com.ss.four.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.music.four.FindData;
import com.ss.four.StartHost;
import com.ss.four.ui.LoadingActivity;

import org.junit.Test;

import standin.StandInServer;

public class StartServerTest extends StartHost {
    /** The splash hands over to the main screen (the seeded lists kept); its /Boxmus/init answer becomes the app's settings, then /Boxmus/page fills Discover. */
    @Test
    public void settingsAndDiscoverComeFromTheServer() {
        setting("latestVersion", 9);
        setting("storeUrl", "https://store.example/app");
        startMain();
        // All five seeded lists survive the hand-over; the server's answer does not replace them.
        assertEquals(5, app.getDaoSession().getSongListEntityDao().loadAll().size());
        waitFor("the Discover data", () -> app.getFindData() != null);
        assertEquals(9, app.getPlayerSettings().getLatestVersion());
        assertEquals("https://store.example/app", app.getPlayerSettings().getStoreUrl());
        FindData page = app.getFindData();
        assertEquals(8, page.getSongs().size());
        assertEquals("Love in Blue", page.getSongs().get(0).getTitle());
        assertEquals("Sora Kaneda", page.getSingers().get(5).getName());
        assertEquals(4, page.getRecommend().size());
    }

    /** Server down: the offline settings stay (ads off), nothing is shown; the next splash asks again. */
    @Test
    public void unreachableServerKeepsOfflineSettingsUntilTheNextStart() throws Exception {
        // Kept so the restart reuses the port the app already points at.
        int port = StandInServer.port();
        StandInServer.stop();
        try {
            launch(LoadingActivity.class);
            // One failed settings call is recorded as one retry.
            waitFor("the failed settings call", () -> app.startupLoader.retries == 1);
            assertEquals(0, app.getPlayerSettings().getAdsEnabled());
            assertNull(app.getFindData());
        } finally {
            StandInServer.start(port);
        }
        // A fresh splash asks again: success resets the retry count to 0, and the server's
        // settings turn ads on.
        launch(LoadingActivity.class);
        waitFor("the Discover data", () -> app.getFindData() != null);
        assertEquals(0, app.startupLoader.retries);
        assertEquals(1, app.getPlayerSettings().getAdsEnabled());
    }
}
