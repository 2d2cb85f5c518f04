/*
 * Maps SongListEntity objects to rows of SONG_LIST_ENTITY and back. Column order is shared by
 * Properties (ordinals 0–15), createTable, bindValues (1-based, ordinal + 1) and readEntity
 * (offset + ordinal), so all four change together. Unlike MusicEntityDao, it keeps its DaoSession
 * and gives it to every entity it attaches. That session is what lets
 * SongListEntity.getMusicEntities reach MusicEntityDao and list the songs of a list.
 */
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

    /**
     * Must match the table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SONG_LIST_ENTITY";

    /**
     * Properties of entity SongListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal must equal the column's place in createTable and its offset in readEntity.
         * The last argument is the quoted column name.
         */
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

    /**
     * Kept so attachEntity can give each loaded or inserted entity access to the other DAOs.
     */
    private DaoSession daoSession;

    public SongListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The session is also passed to the superclass. This extra copy exists only for
        // attachEntity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is a key. checked, audioCover and the song cache have no column, and the four
        // int fields are NOT NULL.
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
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongListEntity entity) {
        // The statement may be reused between entities. Clearing it means no slot keeps the
        // previous entity's value.
        stmt.clearBindings();
        bind(stmt, 1, entity.get_id());
        bind(stmt, 2, entity.getId());
        bind(stmt, 3, entity.getName());
        bind(stmt, 4, entity.getType());
        bind(stmt, 5, entity.getPic());
        bind(stmt, 6, entity.getPic_uri());
        bind(stmt, 7, entity.getLong_pic());
        bind(stmt, 8, entity.getArtist());
        bind(stmt, 9, entity.getArtistid());
        bind(stmt, 10, entity.getArtistType());
        bind(stmt, 11, entity.getResFrom());
        bind(stmt, 12, entity.getDate());
        // The int fields are bound with bindLong at indexes 13–16, which are ordinals 12–15 plus
        // one.
        stmt.bindLong(13, entity.getSort());
        stmt.bindLong(14, entity.getLen());
        stmt.bindLong(15, entity.getIs_mv());
        stmt.bindLong(16, entity.getResType());
    }

    @Override
    protected final void attachEntity(SongListEntity entity) {
        // The base attach runs first, and then the entity gets this DAO's session. After that,
        // getMusicEntities no longer throws for this entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, wherever offset places that block in
        // the cursor row.
        return readLong(cursor, offset + 0);
    }

    @Override
    public SongListEntity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the overload below, so both read paths share
        // one mapping.
        SongListEntity entity = new SongListEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SongListEntity entity, int offset) {
        // Reads at offset + ordinal, matching Properties and createTable.
        entity.set_id(readLong(cursor, offset + 0));
        entity.setId(readString(cursor, offset + 1));
        entity.setName(readString(cursor, offset + 2));
        entity.setType(readString(cursor, offset + 3));
        entity.setPic(readString(cursor, offset + 4));
        entity.setPic_uri(readString(cursor, offset + 5));
        entity.setLong_pic(readString(cursor, offset + 6));
        entity.setArtist(readString(cursor, offset + 7));
        entity.setArtistid(readString(cursor, offset + 8));
        entity.setArtistType(readString(cursor, offset + 9));
        entity.setResFrom(readString(cursor, offset + 10));
        entity.setDate(readString(cursor, offset + 11));
        // NOT NULL int columns are read straight from the cursor, with no null check.
        entity.setSort(cursor.getInt(offset + 12));
        entity.setLen(cursor.getInt(offset + 13));
        entity.setIs_mv(cursor.getInt(offset + 14));
        entity.setResType(cursor.getInt(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(SongListEntity entity, long rowId) {
        // Writing the generated row id back makes hasKey true and gives getMusicEntities a list id
        // to query with.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongListEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SongListEntity entity) {
        // True once the entity has been loaded or inserted, since both fill _id.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets loaded song lists be changed and written back by key.
        return true;
    }
}
