/*
 * Presenter of the local tab. Each load goes through ModelCall.run, which gets data from a
 * supplier and hands the result to the matching SongListView method. Device music comes from a
 * MediaStore query in this class, and song lists come from the model.
 */
package com.music.four;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.library.musicplay.greendao.MusicEntity;
import com.ss.four.SiteRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the local tab: the music on the device (read from the MediaStore) and the created
 * (LOCAL) and collected (INTERNET) song lists.
 */
public class MusicPresenter extends BasePresenter<SongListView, SongRemoteModel> {

    public MusicPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * Reads the device's music through the activity's ContentResolver on the io side.
     */
    public void loadMusic(Activity activity) {
        // Taking the application context before the lambda means the deferred query holds no
        // reference to the activity itself.
        Context context = activity.getApplicationContext();
        ModelCall.run(view, () -> queryDeviceMusic(context), musicList -> view.showMusicList(musicList));
    }

    public void loadCreatedSongLists() {
        ModelCall.run(view, () -> model.getLocalSongLists(), songLists -> view.showCreatedSongLists(songLists));
    }

    public void loadCollectedSongLists() {
        ModelCall.run(view, () -> model.getInternetSongLists(), songLists -> view.showCollectedSongLists(songLists));
    }

    /** Both kinds of song list. */
    public void loadSongLists() {
        loadCreatedSongLists();
        loadCollectedSongLists();
    }

    /**
     * Every audio file the MediaStore marks as music, by title. Id and url are the file's content
     * uri (what deleting it from the MediaStore needs), path its file; duration is in seconds as
     * elsewhere. A null cursor (no media provider) gives an empty list.
     */
    public static List<MusicEntity> queryDeviceMusic(Context context) {
        List<MusicEntity> musicList = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME};
        // The IS_MUSIC != 0 selection leaves out audio the MediaStore does not flag as music; rows
        // come sorted by title ascending.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC");
        if (cursor == null) {
            return musicList;
        }
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 _ID, 1 TITLE, 2 ARTIST, 3 ALBUM, 4
                // DURATION, 5 DATA, 6 DISPLAY_NAME. Reordering the projection requires changing
                // them too.
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                // DURATION is in milliseconds and integer division truncates, so 185999 ms becomes
                // 185 seconds and a track under one second becomes 0.
                long seconds = cursor.getLong(4) / 1000;
                MusicEntity music = new MusicEntity();
                // The same content uri string is both id and url; for example, the row with _ID 42
                // gets the external audio content uri with 42 appended.
                music.setId(uri.toString());
                music.setUrl(uri.toString());
                music.setTitle(cursor.getString(1));
                music.setAuthor(cursor.getString(2));
                music.setAlbum(cursor.getString(3));
                music.setDuration(seconds);
                music.setTime(TimeUtils.formatMinutesSeconds(seconds));
                music.setPath(cursor.getString(5));
                music.setFileName(cursor.getString(6));
                music.setIsLocalMusic(true);
                musicList.add(music);
            }
        } finally {
            // finally closes the cursor even if reading a row throws.
            cursor.close();
        }
        return musicList;
    }
}
