/*
 * Robolectric tests of the storage permission at first start. When the permission is granted and a
 * sister package is installed, the app reads the sister's greenDAO database through that package's
 * content provider. The sync popup stays up while the import runs, then the FIRST_LUNCH3 flag is
 * set. When the permission is refused, an explanation dialog appears, and its button asks again.
 * The answer helper delivers the system's permission results by calling
 * Activity.dispatchActivityResult reflectively. sisterDatabase writes one list and one song, and
 * SisterFiles hands out that database's file uri.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.library.musicplay.greendao.DaoMaster;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.music.four.PrefsUtil;
import com.ss.four.StartHost;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Arrays;

public class StartPermissionTest extends StartHost {
    /**
     * This is the package whose data is imported. It also prefixes the authority of its provider.
     */
    private static final String SISTER = "com.sister.music";

    /** Storage granted, the sister app installed: the first start imports its lists and songs behind the sync popup. */
    @Test
    public void grantedStorageImportsTheSisterAppOnce() {
        setting("syncUrl", SISTER);
        setting("syncTitle", "http://old.example/");
        setting("syncMessage", "http://new.example/");
        PackageInfo sister = new PackageInfo();
        sister.packageName = SISTER;
        // Installing the PackageInfo makes the package manager report the sister app as present.
        shadowOf(app.getPackageManager()).installPackage(sister);
        // The static field is set before the provider is registered, because getType reads it.
        SisterFiles.database = sisterDatabase();
        // SisterFiles is registered under the authority com.sister.music.fileProvider2.
        Robolectric.setupContentProvider(SisterFiles.class, SISTER + ".fileProvider2");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        startMain();
        Dialog sync = ShadowDialog.getLatestDialog();
        // The sync dialog is captured right after start, and the import counts as done once that
        // dialog closes.
        waitFor("the import to end", () -> !sync.isShowing());
        // Ids 50 and 60 are the ones sisterDatabase wrote, so loading them proves that the rows
        // were copied under their own ids with the URL prefix swapped.
        SongListEntity list = app.getDaoSession().getSongListEntityDao().load(50L);
        assertEquals("Road trip", list.getName());
        assertEquals("http://new.example/cover.png", list.getPic());
        MusicEntity song = app.getDaoSession().getMusicEntityDao().load(60L);
        assertEquals("Old song", song.getTitle());
        assertEquals("http://new.example/old.mp3", song.getUrl());
        assertTrue(PrefsUtil.getBoolean(app, "FIRST_LUNCH3", false));
    }

    /** Refused: a dialog offers to ask again; only a grant runs the first-launch step. */
    @Test
    public void refusedStorageAsksAgainFromTheDialog() {
        setting("updateMessage", "Storage is needed for downloads");
        MainActivity main = startMain();
        // The answer is given only after startMain, because the activity must have made its
        // request first.
        answer(main, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage is needed for downloads", shadowOf(dialog).getMessage().toString());
        // A denial alone leaves the first-launch flag unset.
        assertFalse(PrefsUtil.getBoolean(app, "FIRST_LUNCH3", false));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button made a new request. Granting that request is what sets the flag.
        answer(main, PackageManager.PERMISSION_GRANTED);
        assertTrue(PrefsUtil.getBoolean(app, "FIRST_LUNCH3", false));
    }

    /** The system's answer to the last permission request, delivered as Android delivers it. */
    private static void answer(MainActivity main, int result) {
        // The last request Robolectric recorded must name storage first, otherwise the test fails
        // here.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        int[] results = new int[asked.requestedPermissions.length];
        // Every permission in the request receives the same result.
        Arrays.fill(results, result);
        // Android returns permission answers to dispatchActivityResult as an Intent carrying these
        // two extras, under the who string @android:requestPermissions:. Calling that method lets
        // the activity's own result handler run as it would on a device.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, asked.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, data), ClassParameter.from(String.class, "permission"));
        // This runs whatever the result handler posted before the caller checks anything.
        idle();
    }

    private File sisterDatabase() {
        // The file lives in the cache directory and uses the app's own greenDAO schema, so the
        // import finds tables of the same layout.
        File file = new File(app.getCacheDir(), "sister.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The argument false creates the tables without IF NOT EXISTS, so a leftover file that
        // already has them would fail here.
        DaoMaster.createAllTables(new StandardDatabase(db), false);
        DaoSession session = new DaoMaster(db).newSession();
        SongListEntity list = new SongListEntity();
        list.set_id(50L);
        list.setName("Road trip");
        list.setPic("http://old.example/cover.png");
        session.getSongListEntityDao().insert(list);
        MusicEntity song = new MusicEntity();
        song.set_id(60L);
        song.setId("old1");
        song.setTitle("Old song");
        song.setUrl("http://old.example/old.mp3");
        session.getMusicEntityDao().insert(song);
        // The database is closed before its file is returned, so the file is complete when the
        // import opens it.
        db.close();
        return file;
    }

    /** The sister app's file provider: getType hands out the file's own uri, as MusicModel.syncDatabase reads it. */
    public static class SisterFiles extends ContentProvider {
        static File database;

        @Override
        public String getType(Uri uri) {
            // Only paths under /db_1/ get the database's file uri back as their type. Every other
            // path gets null.
            return uri.getPath().startsWith("/db_1/") ? Uri.fromFile(database).toString() : null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Query, insert, delete and update return null or 0. Only getType carries data.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
