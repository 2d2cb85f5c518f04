/*
 * Drives downloads end to end through the real screens: the player's download button hands the
 * song to the download service, which fetches it from StandInServer into
 * AppConstants.MUSIC_DIR_PATH, flags the stored row and joins it to the downloads list (list 2).
 * The tests then read back the DOWNLOAD_COUNT quota, the stored row through PlayHost.stored, the
 * join rows through inList2, and the file's bytes against what the server serves. freshStorage
 * runs before each test to register free space and empty the shared folder. Offline cases set the
 * ConnectivityManager's active network to null and put the saved one back afterwards.
 */
package com.music.four;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.library.musicplay.greendao.JoinMusicList;
import com.library.musicplay.greendao.MusicEntity;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.app.DownLoadS;
import com.ss.four.ui.MainActivity;
import com.ss.four.ui.PlayActivity;
import com.ss.four.ui.SaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.StandInServer;

public class PlayDownloadTest extends PlayHost {

    /**
     * Walks every join row instead of querying, matching the list id
     * AppConstants.DOWNLOADS_LIST_ID and the row's database key from get_id, not the song id. A
     * song with no stored row is never in the list.
     */
    private boolean inList2(String id) {
        MusicEntity row = stored(id);
        if (row == null) return false;
        for (JoinMusicList j : app.getDaoSession().getJoinMusicListDao().loadAll()) {
            if (AppConstants.DOWNLOADS_LIST_ID.equals(j.getLId()) && row.get_id().equals(j.getMId())) return true;
        }
        return false;
    }

    /**
     * The bytes the server sends for audio/<id>.wav; a download is correct when its file matches
     * these byte for byte.
     */
    private static byte[] served(String id) throws Exception {
        try (InputStream in = new URL(StandInServer.baseUrl() + "audio/" + id + ".wav").openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * A device has room on its storage (Robolectric reports none; okdownload checks before
     * writing), and a fresh install has an empty music folder (MUSIC_DIR_PATH is fixed when first
     * read, so every test of the JVM shares the folder).
     */
    @Before
    public void freshStorage() {
        File dir = new File(AppConstants.MUSIC_DIR_PATH);
        // Registers 100000 blocks, 50000 of them free and available, on the folder's parent, so
        // the space check before writing passes.
        ShadowStatFs.registerStats(dir.getParentFile(), 100000, 50000, 50000);
        File[] files = dir.listFiles();
        // listFiles returns null while the folder does not exist yet; then there is nothing to
        // clear.
        if (files != null) for (File f : files) f.delete();
    }

    private static int quota() {
        // Returns 20 while the preference is unset; each download spends one, so one download
        // leaves 19 and two leave 18.
        return PrefsUtil.getInt(BaseApplication.getInstance(), "DOWNLOAD_COUNT", 20);
    }

    /** The player's download button spends one of the quota; the served file lands in the music folder, the song joins list 2 and the download screen lists it. */
    @Test
    public void downloadFromPlayerScreen() throws Exception {
        MainActivity main = startMain();
        PlayActivity play = openPlayer(main);
        MusicEntity song = play.currentMusic;
        tap(play.binding.downloadButton); // the download button
        // The quota is spent on the tap itself, before the file has been fetched, so this check
        // needs no waiting.
        assertEquals(19, quota());
        File file = new File(AppConstants.MUSIC_DIR_PATH + song.getId());
        // The row is stored and flagged successful only once the download has finished, so the
        // file is compared only after both hold.
        waitFor("the download", () -> stored(song.getId()) != null && stored(song.getId()).getIsDownloadSuccess());
        // The file is named by the song id alone, with no extension.
        assertArrayEquals(served(song.getId()), Files.readAllBytes(file.toPath()));
        assertTrue(inList2(song.getId()));
        assertTrue(stored(song.getId()).getIsDownload());

        tap(main.localFragment.binding.saveButton);
        SaveActivity saved = follow(main, SaveActivity.class);
        // The adapter is null until the fragment has loaded its list, so both conditions are
        // polled.
        waitFor("the downloaded list", () -> saved.localFragment.adapter != null && saved.localFragment.adapter.getData().size() == 1);
        assertEquals(song.getId(), saved.localFragment.adapter.getItem(0).getId());
    }

    /** Fails for want of a network: the song stays listed as downloading, nothing runs. */
    private void downloadOffline(PlayActivity play, ConnectivityManager cm) {
        // The current network is kept so it can be restored; leaving it null would make every
        // later download in the same test fail as well.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MusicEntity song = play.currentMusic;
        tap(play.binding.downloadButton);
        // Even with no network the song joins list 2, which is why it shows up later in the
        // downloading tab.
        waitFor("the song listed as downloading", () -> inList2(song.getId()));
        shadowOf(cm).setActiveNetworkInfo(online);
        // No task is left queued for the failed attempt.
        assertTrue(downloadService.downloadTasks.isEmpty());
    }

    /** A failed download waits in the downloading tab; retried, its progress reaches its row, it completes and moves to the downloaded tab; remove cancels one, delete removes a finished one and its file. */
    @Test
    public void progressCompleteErrorCancelDelete() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        MainActivity main = startMain();
        PlayActivity play = openPlayer(main);
        downloadOffline(play, cm);
        tap(play.binding.nextButton); // next song
        // The second offline tap is made only after isDownloaded is false, so it applies to the
        // new song and not the one just attempted.
        waitFor("the next song's download state", () -> !play.isDownloaded);
        downloadOffline(play, cm);
        // Both failed attempts still spent the quota: 20 - 2 = 18.
        assertEquals(18, quota());

        tap(main.localFragment.binding.saveButton);
        SaveActivity saved = follow(main, SaveActivity.class);
        MusicListFragment downloading = saved.remoteFragment;
        waitFor("the downloading tab", () -> downloading.adapter != null && downloading.adapter.getData().size() == 2);
        // The item is taken before the tap because the row leaves this adapter once its download
        // completes; the held object is then checked for its final progress.
        MusicEntity retried = downloading.adapter.getItem(0);
        tap(downloading.binding.recyclerView, 0);
        waitFor("the retried download", () -> downloading.adapter.getData().size() == 1);
        // The entity held from the adapter reads "100%", so progress is written into the listed
        // entity itself.
        assertEquals("100%", retried.getProgress());
        File file = new File(AppConstants.MUSIC_DIR_PATH + retried.getId());
        assertArrayEquals(served(retried.getId()), Files.readAllBytes(file.toPath()));
        MusicListFragment done = saved.localFragment;
        waitFor("the downloaded tab", () -> done.adapter.getData().size() == 1);

        MusicEntity cancelled = downloading.adapter.getItem(0);
        tap(downloading.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l8));
        // The row leaves the adapter at once, checked without waiting, while its removal from list
        // 2 happens later and is polled below.
        assertEquals(0, downloading.adapter.getData().size());
        waitFor("the cancelled song out of list 2", () -> !inList2(cancelled.getId()));

        tap(done.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l8));
        // In the downloaded tab the same row view opens editPopup, from which the delete entry is
        // tapped.
        tap(done.editPopup.getContentView().findViewById(R.id.mu)); // delete
        waitFor("the deleted file", () -> !file.exists());
        assertFalse(inList2(retried.getId()));
        // The stored row survives the delete; only its success flag is cleared.
        assertFalse(stored(retried.getId()).getIsDownloadSuccess());
    }

    /**
     * Download rules: a site song (is_mv 1) gets its address from the converter first and the file
     * holds what that address serves; a downloaded song costs nothing again and then plays from
     * its file; with the quota spent the reward popup opens and nothing downloads (the reward ad
     * never loads, so the quota stays spent).
     */
    @Test
    public void resolverQuotaAndDownloadedRules() throws Exception {
        MainActivity main = startMain();
        tapDiscoverSong(main, 0);
        tap(main.bottomBar.findViewById(R.id.lw));
        // The site song found by searching "rain" replaces the Discover song before the player
        // screen is opened.
        tapSiteSong(search(main, "rain"));
        tap(main.bottomBar.findViewById(R.id.n2));
        PlayActivity play = follow(main, PlayActivity.class);
        MusicEntity site = play.currentMusic;
        assertEquals(1, site.getIs_mv());

        tap(play.binding.downloadButton);
        waitFor("the site song's download", () -> stored(site.getId()) != null && stored(site.getId()).getIsDownloadSuccess());
        // The URL now starting with the server's base shows the converter filled in the address,
        // so the file is compared with what that address serves rather than with served(id).
        assertTrue(site.getUrl().startsWith(StandInServer.baseUrl()));
        byte[] resolved;
        try (InputStream in = new URL(site.getUrl()).openStream()) {
            resolved = in.readAllBytes();
        }
        File file = new File(AppConstants.MUSIC_DIR_PATH + site.getId());
        assertArrayEquals(resolved, Files.readAllBytes(file.toPath()));
        tap(play.binding.downloadButton);
        assertEquals(play.getString(R.string.download_ed), ShadowToast.getTextOfLatestToast());
        // A second tap on the downloaded song shows the download_ed toast and spends nothing, so
        // the count stays at the 19 left by the first download.
        assertEquals(19, quota());

        // With the count at 0, the next download tap opens the reward dialog instead of
        // downloading.
        PrefsUtil.putInt(app, "DOWNLOAD_COUNT", 0);
        tap(play.binding.nextButton); // next song
        MusicEntity next = play.currentMusic;
        waitFor("the next song's download state", () -> !play.isDownloaded);
        tap(play.binding.downloadButton);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        tap(reward.findViewById(R.id.vn)); // watch the ad
        assertEquals(0, quota());
        assertTrue(downloadService.downloadTasks.isEmpty());
        // Nothing was queued, the quota is unchanged and the next song never joined list 2.
        assertFalse(inList2(next.getId()));

        tap(play.binding.previousButton); // the downloaded site song plays from its file
        // After stepping back, the player's media item URI is the downloaded file's path, so the
        // site song plays from disk.
        assertEquals(file.getPath(), musicService.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(musicService.isPlayingNow());
    }

    /** A download that fails offline before the service's start command arrives: that command leaves the foreground again. */
    @Test
    public void lateStartCommandLeavesTheForeground() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before startDownload, so the download fails before the start
        // command below is delivered.
        shadowOf(cm).setActiveNetworkInfo(null);
        MusicEntity song = new MusicEntity();
        song.setId("m001");
        downloadService.startDownload(song, true);
        // The start command arrives after the failure; the service must then leave the foreground
        // and keep no notification.
        downloadService.onStartCommand(new Intent(app, DownLoadS.class), 0, 1);
        assertNull(shadowOf(downloadService).getLastForegroundNotification());
        assertTrue(shadowOf(downloadService).isForegroundStopped());
    }
}
