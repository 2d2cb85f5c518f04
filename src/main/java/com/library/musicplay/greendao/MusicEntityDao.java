/*
 * Maps MusicEntity objects to rows of MUSIC_ENTITY and back. Three places share one column order:
 * Properties (ordinals 0–21), createTable, and the bind and read methods. bindValues binds by
 * 1-based index (ordinal + 1), while readEntity reads at offset + ordinal, so adding or moving a
 * column means changing all of them together. The play-count map passes through a
 * DaysPlayCountConverter both ways. The DAO also builds, caches and reuses a join query that lists
 * the songs linked to one song list through JoinMusicList.
 */
package com.library.musicplay.greendao;

import android.database.Cursor;

import com.music.four.DaoConfig;
import com.music.four.Property;
import com.music.four.QueryBuilder;
import com.music.four.SongListDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;

import java.util.List;

/**
 * DAO for table "MUSIC_ENTITY": song rows.
 */
public class MusicEntityDao extends SongListDao<MusicEntity, Long> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MUSIC_ENTITY";

    /**
     * Properties of entity MusicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal. It must equal the column's place in
         * createTable and the offsets used in readEntity. The last argument is the quoted column
         * name.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property AuthorId = new Property(4, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property AuthorType = new Property(5, String.class, "authorType", false, "AUTHOR_TYPE");
        public final static Property Pic = new Property(6, String.class, "pic", false, "PIC");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Path = new Property(8, String.class, "path", false, "PATH");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
        public final static Property Album = new Property(10, String.class, "album", false, "ALBUM");
        public final static Property Duration = new Property(11, long.class, "duration", false, "DURATION");
        public final static Property Is_mv = new Property(12, int.class, "is_mv", false, "IS_MV");
        public final static Property Progress = new Property(13, String.class, "progress", false, "PROGRESS");
        public final static Property FileName = new Property(14, String.class, "fileName", false, "FILE_NAME");
        public final static Property IsLocalMusic = new Property(15, boolean.class, "isLocalMusic", false, "IS_LOCAL_MUSIC");
        public final static Property IsDownload = new Property(16, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property IsDownloadSuccess = new Property(17, boolean.class, "isDownloadSuccess", false, "IS_DOWNLOAD_SUCCESS");
        public final static Property StartDownload = new Property(18, boolean.class, "startDownload", false, "START_DOWNLOAD");
        public final static Property IsLocalSonglist = new Property(19, boolean.class, "isLocalSonglist", false, "IS_LOCAL_SONGLIST");
        public final static Property LastPlayTime = new Property(20, long.class, "lastPlayTime", false, "LAST_PLAY_TIME");
        /**
         * Declared as String because the column holds the JSON text made by
         * DaysPlayCountConverter, not the map.
         */
        public final static Property DaysPlayCount = new Property(21, String.class, "daysPlayCount", false, "DAYS_PLAY_COUNT");
    }

    /**
     * One converter per DAO, used by bindValues and readEntity. It has no state of its own beyond
     * the shared Gson.
     */
    private final MusicEntity.DaysPlayCountConverter daysPlayCountConverter = new MusicEntity.DaysPlayCountConverter();
    /**
     * Built on the first _querySongListEntity_MusicEntities call and then reused for every list
     * id. Access to it is guarded by this DAO's monitor.
     */
    private Query<MusicEntity> songListEntity_MusicEntitiesQuery;

    /**
     * Unlike SongListEntityDao, this DAO keeps no session and has no attachEntity override, so the
     * MusicEntity objects it returns get no session.
     */
    public MusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table is already there
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an AUTOINCREMENT INTEGER PRIMARY KEY, the only key; no other column is unique.
        // Primitive fields are NOT NULL, while String fields may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT ," + // 1: id
                "\"TITLE\" TEXT ," + // 2: title
                "\"AUTHOR\" TEXT ," + // 3: author
                "\"AUTHOR_ID\" TEXT ," + // 4: authorId
                "\"AUTHOR_TYPE\" TEXT ," + // 5: authorType
                "\"PIC\" TEXT ," + // 6: pic
                "\"URL\" TEXT ," + // 7: url
                "\"PATH\" TEXT ," + // 8: path
                "\"TIME\" TEXT ," + // 9: time
                "\"ALBUM\" TEXT ," + // 10: album
                "\"DURATION\" INTEGER NOT NULL ," + // 11: duration
                "\"IS_MV\" INTEGER NOT NULL ," + // 12: is_mv
                "\"PROGRESS\" TEXT ," + // 13: progress
                "\"FILE_NAME\" TEXT ," + // 14: fileName
                "\"IS_LOCAL_MUSIC\" INTEGER NOT NULL ," + // 15: isLocalMusic
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 16: isDownload
                "\"IS_DOWNLOAD_SUCCESS\" INTEGER NOT NULL ," + // 17: isDownloadSuccess
                "\"START_DOWNLOAD\" INTEGER NOT NULL ," + // 18: startDownload
                "\"IS_LOCAL_SONGLIST\" INTEGER NOT NULL ," + // 19: isLocalSonglist
                "\"LAST_PLAY_TIME\" INTEGER NOT NULL ," + // 20: lastPlayTime
                "\"DAYS_PLAY_COUNT\" TEXT);"); // 21: daysPlayCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicEntity entity) {
        // The statement may be reused between entities. Clearing first means any slot not bound
        // below cannot keep the previous entity's value.
        stmt.clearBindings();
        // Bind indexes are 1-based, so index n carries the Properties ordinal n − 1 (here _id,
        // ordinal 0).
        bind(stmt, 1, entity.get_id());
        bind(stmt, 2, entity.getId());
        bind(stmt, 3, entity.getTitle());
        bind(stmt, 4, entity.getAuthor());
        bind(stmt, 5, entity.getAuthorId());
        bind(stmt, 6, entity.getAuthorType());
        bind(stmt, 7, entity.getPic());
        bind(stmt, 8, entity.getUrl());
        bind(stmt, 9, entity.getPath());
        bind(stmt, 10, entity.getTime());
        bind(stmt, 11, entity.getAlbum());
        // Primitive columns are bound directly with bindLong, since they can never be null.
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getIs_mv());
        bind(stmt, 14, entity.getProgress());
        // getFileName falls back to the id, so FILE_NAME is never NULL while id is set.
        bind(stmt, 15, entity.getFileName());
        // Booleans are stored as 1 or 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(16, entity.getIsLocalMusic() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsDownloadSuccess() ? 1L : 0L);
        stmt.bindLong(19, entity.getStartDownload() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsLocalSonglist() ? 1L : 0L);
        stmt.bindLong(21, entity.getLastPlayTime());
        // The map is stored as JSON text, and a null map binds a null value.
        bind(stmt, 22, daysPlayCountConverter.convertToDatabaseValue(entity.getDaysPlayCount()));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block. Adding offset lets that block start
        // anywhere in a wider cursor row.
        return readLong(cursor, offset + 0);
    }

    @Override
    public MusicEntity readEntity(Cursor cursor, int offset) {
        // A new empty entity is filled by the overload below, so both read paths share one column
        // mapping.
        MusicEntity entity = new MusicEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicEntity entity, int offset) {
        // Each read uses offset + ordinal, matching Properties and createTable.
        entity.set_id(readLong(cursor, offset + 0));
        entity.setId(readString(cursor, offset + 1));
        entity.setTitle(readString(cursor, offset + 2));
        entity.setAuthor(readString(cursor, offset + 3));
        entity.setAuthorId(readString(cursor, offset + 4));
        entity.setAuthorType(readString(cursor, offset + 5));
        entity.setPic(readString(cursor, offset + 6));
        entity.setUrl(readString(cursor, offset + 7));
        entity.setPath(readString(cursor, offset + 8));
        entity.setTime(readString(cursor, offset + 9));
        entity.setAlbum(readString(cursor, offset + 10));
        // NOT NULL columns are read straight from the cursor, with no null check.
        entity.setDuration(cursor.getLong(offset + 11));
        entity.setIs_mv(cursor.getInt(offset + 12));
        entity.setProgress(readString(cursor, offset + 13));
        entity.setFileName(readString(cursor, offset + 14));
        // A stored 1 or 0 becomes true or false here; any nonzero value counts as true.
        entity.setIsLocalMusic(cursor.getShort(offset + 15) != 0);
        entity.setIsDownload(cursor.getShort(offset + 16) != 0);
        entity.setIsDownloadSuccess(cursor.getShort(offset + 17) != 0);
        entity.setStartDownload(cursor.getShort(offset + 18) != 0);
        entity.setIsLocalSonglist(cursor.getShort(offset + 19) != 0);
        entity.setLastPlayTime(cursor.getLong(offset + 20));
        // DAYS_PLAY_COUNT JSON becomes the map again, and NULL becomes a null map.
        entity.setDaysPlayCount(daysPlayCountConverter.convertToEntityProperty(readString(cursor, offset + 21)));
    }

    @Override
    protected final Long updateKeyAfterInsert(MusicEntity entity, long rowId) {
        // Writing the generated row id back makes hasKey true. Later updates and deletes of the
        // same object then target this row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicEntity entity) {
        // True for loaded entities and for new ones once inserted, because updateKeyAfterInsert
        // fills _id.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets entities loaded from this table be changed and written back by key.
        return true;
    }

    /** The songs of song list lId, through JoinMusicList (SongListEntity.getMusicEntities). */
    public List<MusicEntity> _querySongListEntity_MusicEntities(Long lId) {
        // The lock makes sure only one thread builds the shared query. The lId used while building
        // is replaced on every call at setParameter.
        synchronized (this) {
            if (songListEntity_MusicEntitiesQuery == null) {
                QueryBuilder<MusicEntity> queryBuilder = queryBuilder();
                // Restricts songs to those with a JoinMusicList row linked by MId whose LId
                // matches the requested list.
                queryBuilder.join(JoinMusicList.class, JoinMusicListDao.Properties.MId)
                        .where(JoinMusicListDao.Properties.LId.eq(lId));
                songListEntity_MusicEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance. Setting a parameter here
        // therefore does not disturb another thread running the same cached query.
        Query<MusicEntity> query = songListEntity_MusicEntitiesQuery.forCurrentThread();
        // Parameter 0 is the LId condition. For example, if the query was first built for list 1,
        // a later call for list 1005 sets 1005 here before listing.
        query.setParameter(0, lId);
        // Runs the query and returns every matching song, or an empty list when the list has none.
        return query.list();
    }
}
