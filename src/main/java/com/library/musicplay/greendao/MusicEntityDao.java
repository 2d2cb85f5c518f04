package com.library.musicplay.greendao;

import android.database.Cursor;

import com.music.four.DaoConfig;
import com.music.four.Property;
import com.music.four.QueryBuilder;
import com.music.four.SongListDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * DAO for table "MUSIC_ENTITY": song rows.
 */
public class MusicEntityDao extends SongListDao<MusicEntity, Long> {

    public static final String TABLENAME = "MUSIC_ENTITY";

    /**
     * Properties of entity MusicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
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
        public final static Property DaysPlayCount = new Property(21, String.class, "daysPlayCount", false, "DAYS_PLAY_COUNT");
    }

    private final MusicEntity.DaysPlayCountConverter daysPlayCountConverter = new MusicEntity.DaysPlayCountConverter();
    private Query<MusicEntity> songListEntity_MusicEntitiesQuery;

    public MusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicEntity entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(5, authorId);
        }

        String authorType = entity.getAuthorType();
        if (authorType != null) {
            stmt.bindString(6, authorType);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(7, pic);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(9, path);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(11, album);
        }
        stmt.bindLong(12, entity.getDuration());
        stmt.bindLong(13, entity.getIs_mv());

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(14, progress);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(15, fileName);
        }
        stmt.bindLong(16, entity.getIsLocalMusic() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsDownloadSuccess() ? 1L : 0L);
        stmt.bindLong(19, entity.getStartDownload() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsLocalSonglist() ? 1L : 0L);
        stmt.bindLong(21, entity.getLastPlayTime());

        LinkedHashMap<String, Integer> daysPlayCount = entity.getDaysPlayCount();
        if (daysPlayCount != null) {
            stmt.bindString(22, daysPlayCountConverter.convertToDatabaseValue(daysPlayCount));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MusicEntity readEntity(Cursor cursor, int offset) {
        MusicEntity entity = new MusicEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthorId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthorType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAlbum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDuration(cursor.getLong(offset + 11));
        entity.setIs_mv(cursor.getInt(offset + 12));
        entity.setProgress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFileName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsLocalMusic(cursor.getShort(offset + 15) != 0);
        entity.setIsDownload(cursor.getShort(offset + 16) != 0);
        entity.setIsDownloadSuccess(cursor.getShort(offset + 17) != 0);
        entity.setStartDownload(cursor.getShort(offset + 18) != 0);
        entity.setIsLocalSonglist(cursor.getShort(offset + 19) != 0);
        entity.setLastPlayTime(cursor.getLong(offset + 20));
        entity.setDaysPlayCount(cursor.isNull(offset + 21) ? null : daysPlayCountConverter.convertToEntityProperty(cursor.getString(offset + 21)));
    }

    @Override
    protected final Long updateKeyAfterInsert(MusicEntity entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicEntity entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicEntity entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** The songs of song list lId, through JoinMusicList (SongListEntity.getMusicEntities). */
    public List<MusicEntity> _querySongListEntity_MusicEntities(Long lId) {
        synchronized (this) {
            if (songListEntity_MusicEntitiesQuery == null) {
                QueryBuilder<MusicEntity> queryBuilder = queryBuilder();
                queryBuilder.join(JoinMusicList.class, JoinMusicListDao.Properties.MId)
                        .where(JoinMusicListDao.Properties.LId.eq(lId));
                songListEntity_MusicEntitiesQuery = queryBuilder.build();
            }
        }
        Query<MusicEntity> query = songListEntity_MusicEntitiesQuery.forCurrentThread();
        query.setParameter(0, lId);
        return query.list();
    }
}
