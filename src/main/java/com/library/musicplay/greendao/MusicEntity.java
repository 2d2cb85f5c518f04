/*
 * Holds one song's data and moves it between three forms: a database row, which MusicEntityDao
 * fills and reads, a Parcel, and JSON text for the per-day play counts. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order, because a Parcel
 * carries no field names. The nullable _id goes first, behind a presence byte.
 * DaysPlayCountConverter turns daysPlayCount into JSON for both the database column and the
 * Parcel, so a null map stays null either way. checked crosses a Parcel but has no column, and
 * audioCover crosses neither, so every copy that arrives has a null audioCover.
 */
package com.library.musicplay.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.four.AudioCover;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.LinkedHashMap;

/**
 * A song: one row of MUSIC_ENTITY. {@code _id} is the row key, {@code id} the song's own id (the
 * server's). It travels in intents and through the player binder as a Parcelable, and comes from
 * the server as JSON whose names are the field names.
 */
public class MusicEntity implements Parcelable {

    /**
     * Null until the row is inserted. MusicEntityDao.updateKeyAfterInsert then sets it, or
     * readEntity sets it on load. hasKey treats null as "not stored yet".
     */
    private Long _id;
    private String id;
    private String title;
    private String author;
    private String authorId;
    private String authorType;
    private String pic;
    private String url;
    private String path;
    private String time;
    private String album;
    /** Duration in seconds. */
    private long duration;
    /**
     * Stored in IS_MV as INTEGER NOT NULL and copied as-is through the Parcel and the DAO.
     */
    private int is_mv;
    private String progress;
    private String fileName;
    /**
     * This flag and the four below are stored as 0 or 1 by the DAO and as a single byte in the
     * Parcel. Any nonzero value reads back as true.
     */
    private boolean isLocalMusic;
    private boolean isDownload;
    private boolean isDownloadSuccess;
    private boolean startDownload;
    private boolean isLocalSonglist;
    /**
     * Stored in a NOT NULL column, so an entity whose value was never set is stored and read back
     * as 0.
     */
    private long lastPlayTime;
    /** Plays per day, keyed "year_dayOfYear"; stored as JSON through {@link DaysPlayCountConverter}. */
    private LinkedHashMap<String, Integer> daysPlayCount;

    /** Not stored: selection state in lists. */
    private boolean checked;
    /** Not stored: the cover read from the audio file. */
    private transient AudioCover audioCover;

    /**
     * readEntity in MusicEntityDao builds a blank entity with this constructor and then fills
     * every column through the setters.
     */
    public MusicEntity() {
    }

    protected MusicEntity(Parcel in) {
        // A 0 byte means _id was null and no long follows. Any other byte means a long follows.
        // This must mirror the marker written in writeToParcel.
        _id = in.readByte() == 0 ? null : in.readLong();
        id = in.readString();
        title = in.readString();
        author = in.readString();
        authorId = in.readString();
        authorType = in.readString();
        pic = in.readString();
        url = in.readString();
        path = in.readString();
        time = in.readString();
        album = in.readString();
        // The fields from here on must keep exactly the order of writeToParcel. Moving or adding
        // one field on only one side shifts every later read.
        duration = in.readLong();
        is_mv = in.readInt();
        progress = in.readString();
        fileName = in.readString();
        isLocalMusic = in.readByte() != 0;
        isDownload = in.readByte() != 0;
        isDownloadSuccess = in.readByte() != 0;
        startDownload = in.readByte() != 0;
        isLocalSonglist = in.readByte() != 0;
        lastPlayTime = in.readLong();
        // The map crosses as its JSON string. A null string, written for a null map, gives back
        // null rather than an empty map.
        daysPlayCount = DaysPlayCountConverter.fromJson(in.readString());
        // checked is read last because it is written last. audioCover is never written, so it
        // stays null here.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeLong cannot carry null, so a marker byte (0 or 1) goes ahead of the value.
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(authorId);
        dest.writeString(authorType);
        dest.writeString(pic);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(time);
        dest.writeString(album);
        dest.writeLong(duration);
        dest.writeInt(is_mv);
        dest.writeString(progress);
        dest.writeString(fileName);
        dest.writeByte((byte) (isLocalMusic ? 1 : 0));
        dest.writeByte((byte) (isDownload ? 1 : 0));
        dest.writeByte((byte) (isDownloadSuccess ? 1 : 0));
        dest.writeByte((byte) (startDownload ? 1 : 0));
        dest.writeByte((byte) (isLocalSonglist ? 1 : 0));
        dest.writeLong(lastPlayTime);
        // Uses the same JSON form as the database column. The Parcel constructor reverses it with
        // fromJson.
        dest.writeString(DaysPlayCountConverter.toJson(daysPlayCount));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android rebuilds a MusicEntity from a Parcel through this creator. createFromParcel hands
     * the Parcel to the protected constructor above.
     */
    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel in) {
            return new MusicEntity(in);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            return new MusicEntity[size];
        }
    };

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIs_mv() {
        return is_mv;
    }

    public void setIs_mv(int is_mv) {
        this.is_mv = is_mv;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /** The file's name; a downloaded song's file is named by the song's id, which stands in when none was set. */
    public String getFileName() {
        // Because bindValues in MusicEntityDao stores this getter's result, a null fileName is
        // saved as the id. For example, with fileName null and id "123", FILE_NAME is written as
        // "123", and the row loads back with fileName "123".
        return fileName != null ? fileName : id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean getIsLocalMusic() {
        return isLocalMusic;
    }

    public void setIsLocalMusic(boolean isLocalMusic) {
        this.isLocalMusic = isLocalMusic;
    }

    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getIsDownloadSuccess() {
        return isDownloadSuccess;
    }

    public void setIsDownloadSuccess(boolean isDownloadSuccess) {
        this.isDownloadSuccess = isDownloadSuccess;
    }

    /**
     * Returns the same field as isStartDownload. The DAO uses this getter when binding.
     */
    public boolean getStartDownload() {
        return startDownload;
    }

    public boolean isStartDownload() {
        return startDownload;
    }

    public void setStartDownload(boolean startDownload) {
        this.startDownload = startDownload;
    }

    public boolean getIsLocalSonglist() {
        return isLocalSonglist;
    }

    public void setIsLocalSonglist(boolean isLocalSonglist) {
        this.isLocalSonglist = isLocalSonglist;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    /**
     * Returns the map itself, not a copy. Changes made through it are part of the entity at once,
     * but reach the database only when the entity is stored again.
     */
    public LinkedHashMap<String, Integer> getDaysPlayCount() {
        return daysPlayCount;
    }

    public void setDaysPlayCount(LinkedHashMap<String, Integer> daysPlayCount) {
        this.daysPlayCount = daysPlayCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public AudioCover getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(AudioCover audioCover) {
        this.audioCover = audioCover;
    }

    /** A song's lists are not kept on the song (nothing reads them), so there is nothing to forget. */
    public void resetSongListEntities() {
    }

    /** Stores daysPlayCount as JSON text. */
    public static class DaysPlayCountConverter implements PropertyConverter<LinkedHashMap<String, Integer>, String> {

        /**
         * One Gson instance is shared by every converter and every Parcel call. Gson keeps no
         * per-call state, so sharing it across threads is fine.
         */
        private static final Gson GSON = new Gson();

        /**
         * Null JSON gives a null map. Any other text is parsed into a LinkedHashMap, so key order
         * from the text is kept. For example, {"y_d":2} gives one entry "y_d" mapped to 2.
         */
        static LinkedHashMap<String, Integer> fromJson(String json) {
            if (json == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic type at runtime. This lets Gson
            // build Integer values; a plain Map type would give it no element type.
            return GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Integer>>() {
            }.getType());
        }

        static String toJson(LinkedHashMap<String, Integer> map) {
            // A null map is stored as a null string, so the column stays NULL instead of holding
            // "null" or "{}".
            return map == null ? null : GSON.toJson(map);
        }

        /**
         * greenDAO calls this when a row is read. MusicEntityDao.readEntity calls it through its
         * own converter instance.
         */
        @Override
        public LinkedHashMap<String, Integer> convertToEntityProperty(String databaseValue) {
            return fromJson(databaseValue);
        }

        /**
         * MusicEntityDao.bindValues calls this to produce the DAYS_PLAY_COUNT text for an insert
         * or update.
         */
        @Override
        public String convertToDatabaseValue(LinkedHashMap<String, Integer> entityProperty) {
            return toJson(entityProperty);
        }
    }
}
