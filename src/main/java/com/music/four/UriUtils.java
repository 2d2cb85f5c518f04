/*
 * Turns a song URI into a usable path, querying the content resolver for content URIs and checking
 * the file system for everything else.
 */
package com.music.four;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Resolves where a local song lives.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The path of the file behind uri, or null when it no longer resolves: a content URI whose
     * row is gone, or a file that does not exist. For a content row without a path column the URI
     * itself is returned.
     */
    public static String queryFile(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, null, null, null, null);
                // A null cursor or an empty result means the row is gone, so the song counts as
                // unresolvable.
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                int column = cursor.getColumnIndex("_data");
                String path = column >= 0 ? cursor.getString(column) : null;
                return TextUtils.isEmpty(path) ? uri.toString() : path;
            } catch (Exception e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // A file URI gives its path; any other URI is treated as a raw path string, e.g.
        // "/sdcard/a.mp3" parsed without a scheme.
        String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return path;
    }
}
