package com.library.musicplay.greendao;

import android.database.Cursor;

import com.music.four.DaoConfig;
import com.music.four.Property;
import com.music.four.SongListDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SONG_LIST_ENTITY": song list rows.
 */
public class SongListEntityDao extends SongListDao<SongListEntity, Long> {

    public static final String TABLENAME = "SONG_LIST_ENTITY";

    /**
     * Properties of entity SongListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Pic_uri = new Property(5, String.class, "pic_uri", false, "PIC_URI");
        public final static Property Long_pic = new Property(6, String.class, "long_pic", false, "LONG_PIC");
        public final static Property Artist = new Property(7, String.class, "artist", false, "ARTIST");
        public final static Property Artistid = new Property(8, String.class, "artistid", false, "ARTISTID");
        public final static Property ArtistType = new Property(9, String.class, "artistType", false, "ARTIST_TYPE");
        public final static Property ResFrom = new Property(10, String.class, "resFrom", false, "RES_FROM");
        public final static Property Date = new Property(11, String.class, "date", false, "DATE");
        public final static Property Sort = new Property(12, int.class, "sort", false, "SORT");
        public final static Property Len = new Property(13, int.class, "len", false, "LEN");
        public final static Property Is_mv = new Property(14, int.class, "is_mv", false, "IS_MV");
        public final static Property ResType = new Property(15, int.class, "resType", false, "RES_TYPE");
    }

    private DaoSession daoSession;

    public SongListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT ," + // 1: id
                "\"NAME\" TEXT ," + // 2: name
                "\"TYPE\" TEXT ," + // 3: type
                "\"PIC\" TEXT ," + // 4: pic
                "\"PIC_URI\" TEXT ," + // 5: pic_uri
                "\"LONG_PIC\" TEXT ," + // 6: long_pic
                "\"ARTIST\" TEXT ," + // 7: artist
                "\"ARTISTID\" TEXT ," + // 8: artistid
                "\"ARTIST_TYPE\" TEXT ," + // 9: artistType
                "\"RES_FROM\" TEXT ," + // 10: resFrom
                "\"DATE\" TEXT ," + // 11: date
                "\"SORT\" INTEGER NOT NULL ," + // 12: sort
                "\"LEN\" INTEGER NOT NULL ," + // 13: len
                "\"IS_MV\" INTEGER NOT NULL ," + // 14: is_mv
                "\"RES_TYPE\" INTEGER NOT NULL);"); // 15: resType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongListEntity entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String pic_uri = entity.getPic_uri();
        if (pic_uri != null) {
            stmt.bindString(6, pic_uri);
        }

        String long_pic = entity.getLong_pic();
        if (long_pic != null) {
            stmt.bindString(7, long_pic);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(8, artist);
        }

        String artistid = entity.getArtistid();
        if (artistid != null) {
            stmt.bindString(9, artistid);
        }

        String artistType = entity.getArtistType();
        if (artistType != null) {
            stmt.bindString(10, artistType);
        }

        String resFrom = entity.getResFrom();
        if (resFrom != null) {
            stmt.bindString(11, resFrom);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }
        stmt.bindLong(13, entity.getSort());
        stmt.bindLong(14, entity.getLen());
        stmt.bindLong(15, entity.getIs_mv());
        stmt.bindLong(16, entity.getResType());
    }

    @Override
    protected final void attachEntity(SongListEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SongListEntity readEntity(Cursor cursor, int offset) {
        SongListEntity entity = new SongListEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SongListEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic_uri(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLong_pic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArtist(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArtistid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setArtistType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResFrom(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSort(cursor.getInt(offset + 12));
        entity.setLen(cursor.getInt(offset + 13));
        entity.setIs_mv(cursor.getInt(offset + 14));
        entity.setResType(cursor.getInt(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(SongListEntity entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongListEntity entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SongListEntity entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
