/*
 * Backs the device's music with an in-test content provider of audio rows, then walks the local
 * screens: the device-music list and its playback, deleting a local song, and the downloads
 * screen's two tabs. deviceSongs() seeds the shared ROWS and registers the provider, so it must
 * run before the music screen opens. Tests then check the UI together with the provider rows, the
 * files on disk and the database links.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.library.musicplay.greendao.MusicEntity;
import com.music.four.AppConstants;
import com.music.four.MusicListFragment;
import com.music.four.SongListFragment;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.LibraryHost;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The device's music (MediaStore), deleting a local file, and the downloads screen. */
public class LibraryLocalMusicTest extends LibraryHost {

    /** The device's media store: audio rows {_id, title, artist, album, duration ms, data, display name}. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so it is shared by every test and every provider instance. deviceSongs() clears
         * it and delete() removes from it, which lets assertions read what the app deleted.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] all = {"_id", "title", "artist", "album", "duration", "_data", "_display_name"};
            // A null projection means every column in the order of all; otherwise the cursor keeps
            // the caller's column order.
            MatrixCursor c = new MatrixCursor(projection == null ? all : projection);
            for (Object[] row : ROWS) {
                // A URI with more than three path segments names one row; for example,
                // external/audio/media/7 has four segments, so only the row with _id 7 is
                // returned. A collection URI returns every row.
                if (uri.getPathSegments().size() > 3 && ContentUris.parseId(uri) != (long) row[0]) continue;
                Object[] out = new Object[c.getColumnCount()];
                // Each cursor column is looked up by name in all to pick the row's value, so every
                // requested column must be one of the seven listed there.
                for (int i = 0; i < out.length; i++) out[i] = row[List.of(all).indexOf(c.getColumnName(i))];
                c.addRow(out);
            }
            return c;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Matches by the id at the end of the URI and reports 1 if a row was removed, 0 if
            // none matched.
            return ROWS.removeIf(row -> (long) row[0] == ContentUris.parseId(uri)) ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File deviceSongs() throws IOException {
        MediaStoreProvider.ROWS.clear();
        File file = new File(app.getCacheDir(), "blue.mp3");
        // Blue points at a real file so the delete test can check that the file is gone; Green's
        // path is never created.
        assertTrue(file.createNewFile());
        MediaStoreProvider.ROWS.add(new Object[]{7L, "Blue", "Ann", "Sea", 185000L, file.getPath(), "blue.mp3"});
        MediaStoreProvider.ROWS.add(new Object[]{9L, "Green", "Bo", "Land", 61000L, "/sdcard/green.mp3", "green.mp3"});
        // Registered under the media authority, so the app's media queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return file;
    }

    private MusicActivity openDeviceMusic(MainActivity main) {
        main.localFragment.binding.musicButton.performClick();
        MusicActivity music = follow(main, MusicActivity.class);
        // Waits for as many rows as the provider holds, so the helper fits whatever ROWS contains.
        waitFor("the device's music", () -> music.musicAdapter.getData().size() == MediaStoreProvider.ROWS.size());
        return music;
    }

    @Test
    public void deviceMusicIsListedAndPlays() throws IOException {
        deviceSongs();
        MusicActivity music = openDeviceMusic(startMain());
        assertEquals(List.of("Blue", "Green"), titles(music.musicAdapter.getData()));
        MusicEntity blue = music.musicAdapter.getItem(0);
        // A local row's URL is the media item URI built from its _id, not its file path.
        assertEquals("content://media/external/audio/media/7", blue.getUrl());
        assertTrue(blue.getIsLocalMusic());
        assertEquals("Ann", text(music.recyclerView, 0, R.id.wo));
        // 185000 ms is 185 s, shown as minutes and seconds: 03:05.
        assertEquals("03:05", text(music.recyclerView, 0, R.id.wt));
        // Listing device music stores nothing in the database.
        assertEquals(0, db().getMusicEntityDao().count());
        tap(music.recyclerView, 1);
        waitFor("the list handed to the player", () -> musicService.playlist.size() == 2);
        assertEquals("Green", musicService.playlist.get(1).getTitle());

        // With ROWS empty, a freshly launched screen finds no music and shows its empty view.
        MediaStoreProvider.ROWS.clear();
        MusicActivity none = launch(MusicActivity.class);
        waitFor("the empty state", () -> none.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletedLocalFileLeavesDeviceAndLists() throws IOException {
        File file = deviceSongs();
        MusicActivity music = openDeviceMusic(startMain());
        MusicEntity blue = music.musicAdapter.getItem(0);
        // Linked into list 1 first, so the delete can be seen clearing that link as well.
        model().addFavoritePlayPage(blue);
        tapChild(music.recyclerView, 0, R.id.l8);
        assertEquals("Delete", text(popup(), R.id.vs));
        popup().findViewById(R.id.mu).performClick();
        waitFor("the row removed", () -> music.musicAdapter.getData().size() == 1);
        assertFalse(file.exists());
        // The row with _id 7 was removed through delete(), leaving only Green.
        assertEquals(1, MediaStoreProvider.ROWS.size());
        assertEquals(0, db().getMusicEntityDao().count());
        assertTrue(links(1).isEmpty());
        assertEquals("Green", music.musicAdapter.getItem(0).getTitle());
    }

    @Test
    public void downloadsScreenSplitsFinishedFromWaiting() throws IOException {
        StandInServer.settings().addProperty("level", 3);
        model().addDownloadMusic(song("m001", "Morning Light"), true);
        model().addDownloadMusic(song("m002", "Evening Tide"), false);
        // A real file at the download path of m001, the finished song, so its removal can be
        // checked.
        File file = new File(AppConstants.MUSIC_DIR_PATH + "m001");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        MainActivity main = startMain();
        SongListFragment local = main.localFragment;
        waitFor("the downloads button", () -> local.binding.saveButton.getVisibility() == View.VISIBLE);
        local.binding.saveButton.performClick();
        SaveActivity save = follow(main, SaveActivity.class);
        MusicListFragment done = save.localFragment;
        MusicListFragment waiting = save.remoteFragment;
        // The finished song lands in the local tab and the waiting one in the remote tab.
        waitFor("both tabs", () -> done.adapter.getData().size() == 1 && waiting.adapter.getData().size() == 1);
        assertEquals("Morning Light", done.adapter.getItem(0).getTitle());
        assertEquals("Evening Tide", waiting.adapter.getItem(0).getTitle());
        assertEquals("Downloading", text(waiting.binding.recyclerView, 0, R.id.wo));

        tapChild(done.binding.recyclerView, 0, R.id.l8);
        popup().findViewById(R.id.mu).performClick();
        waitFor("the download removed", () -> done.adapter.getData().isEmpty());
        assertFalse(file.exists());
        // One link stays in list 2, and the first stored song is no longer marked as downloaded.
        assertEquals(1, links(2).size());
        assertFalse(db().getMusicEntityDao().queryBuilder().list().get(0).getIsDownload());
    }
}
