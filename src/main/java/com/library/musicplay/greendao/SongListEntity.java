/*
 * Holds one song list's data as a row of SONG_LIST_ENTITY and as a Parcelable. The Parcel carries
 * only the scalar fields and checked, in a fixed order shared by writeToParcel and the Parcel
 * constructor. The songs of a list are not stored on the entity. getMusicEntities fetches them
 * lazily through the DaoSession that SongListEntityDao hands over when it attaches the entity,
 * caches them, and resetMusicEntities clears the cache. An entity made with new or rebuilt from a
 * Parcel has no session, so reading its songs fails until it has been loaded or inserted through
 * the DAO.
 */
package com.library.musicplay.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.music.four.AudioCover;
import com.music.four.DaoException;

import java.util.List;

/**
 * A song list: one row of SONG_LIST_ENTITY. {@code _id} is the row key (1, 2, 3, 4 and 1005 are the
 * built-in lists), {@code id} the list's own id on the server. {@code type} is "LOCAL" for lists
 * made here and "INTERNET" for collected online lists. It travels in intents as a Parcelable and
 * comes from the server as JSON whose names are the field names.
 */
public class SongListEntity implements Parcelable {

    /**
     * Null until inserted. SongListEntityDao.updateKeyAfterInsert sets it, and getMusicEntities
     * uses it as the list id for the join query.
     */
    private Long _id;
    private String id;
    private String name;
    private String type;
    private String pic;
    private String pic_uri;
    private String long_pic;
    private String artist;
    private String artistid;
    private String artistType;
    private String resFrom;
    private String date;
    /**
     * This int and the three below are NOT NULL columns, so unset values are stored as 0.
     */
    private int sort;
    private int len;
    private int is_mv;
    private int resType;

    /** Not stored: selection state in lists. */
    private boolean checked;
    /** Not stored: the cover read from an audio file. */
    private transient AudioCover audioCover;

    /** The songs of this list (through JoinMusicList), read on first use. */
    private transient List<MusicEntity> musicEntities;
    /**
     * Set only by SongListEntityDao.attachEntity. It is transient and not parcelled, so a copy
     * from a Parcel always starts without a session.
     */
    private transient DaoSession daoSession;

    public SongListEntity() {
    }

    protected SongListEntity(Parcel in) {
        // A 0 byte means _id was null and no long follows. This mirrors the marker written in
        // writeToParcel.
        _id = in.readByte() == 0 ? null : in.readLong();
        id = in.readString();
        name = in.readString();
        type = in.readString();
        pic = in.readString();
        pic_uri = in.readString();
        long_pic = in.readString();
        artist = in.readString();
        artistid = in.readString();
        artistType = in.readString();
        resFrom = in.readString();
        date = in.readString();
        sort = in.readInt();
        len = in.readInt();
        is_mv = in.readInt();
        resType = in.readInt();
        // Read in the same order as written. musicEntities, daoSession and audioCover are not in
        // the Parcel and start as null.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeLong cannot carry null, so a presence byte goes ahead of _id.
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(pic);
        dest.writeString(pic_uri);
        dest.writeString(long_pic);
        dest.writeString(artist);
        dest.writeString(artistid);
        dest.writeString(artistType);
        dest.writeString(resFrom);
        dest.writeString(date);
        dest.writeInt(sort);
        dest.writeInt(len);
        dest.writeInt(is_mv);
        dest.writeInt(resType);
        // checked is written last. The cached songs and the session are left out, so the receiver
        // has to fetch songs again.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongListEntity> CREATOR = new Creator<SongListEntity>() {
        @Override
        public SongListEntity createFromParcel(Parcel in) {
            return new SongListEntity(in);
        }

        @Override
        public SongListEntity[] newArray(int size) {
            return new SongListEntity[size];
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_uri() {
        return pic_uri;
    }

    public void setPic_uri(String pic_uri) {
        this.pic_uri = pic_uri;
    }

    public String getLong_pic() {
        return long_pic;
    }

    public void setLong_pic(String long_pic) {
        this.long_pic = long_pic;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtistid() {
        return artistid;
    }

    public void setArtistid(String artistid) {
        this.artistid = artistid;
    }

    public String getArtistType() {
        return artistType;
    }

    public void setArtistType(String artistType) {
        this.artistType = artistType;
    }

    public String getResFrom() {
        return resFrom;
    }

    public void setResFrom(String resFrom) {
        this.resFrom = resFrom;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getIs_mv() {
        return is_mv;
    }

    public void setIs_mv(int is_mv) {
        this.is_mv = is_mv;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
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

    /** The songs of this list; read once from the database, then kept until reset. */
    public List<MusicEntity> getMusicEntities() {
        // The first check runs without the lock, so a list that is already cached returns with no
        // locking.
        if (musicEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached for entities never attached by SongListEntityDao, for example one built
                // with new or from a Parcel and not yet inserted or loaded.
                throw new DaoException("Entity is detached from DAO context");
            }
            MusicEntityDao targetDao = daoSession.getMusicEntityDao();
            // The query runs outside the lock, so two threads on a fresh entity may both run it.
            List<MusicEntity> musicEntitiesNew = targetDao._querySongListEntity_MusicEntities(_id);
            synchronized (this) {
                // The second check keeps the first list stored. A thread that lost the race drops
                // its own result and returns the stored list.
                if (musicEntities == null) {
                    musicEntities = musicEntitiesNew;
                }
            }
        }
        // Returns the cached list itself, not a copy. Later database changes are not seen until
        // resetMusicEntities is called.
        return musicEntities;
    }

    /** Forgets the songs read by getMusicEntities, so the next call reads them again. */
    public synchronized void resetMusicEntities() {
        // Locks the same monitor as the store in getMusicEntities, so a reset cannot interleave
        // with the double-checked store.
        musicEntities = null;
    }

    /** Called by the DAO when this entity is loaded or stored. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
