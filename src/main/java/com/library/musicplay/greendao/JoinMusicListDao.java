/*
 * Maps JoinMusicList to JOIN_MUSIC_LIST rows by column position: bindValues writes id, lId, mId
 * and sort to parameters 1 to 4, and readEntity reads them at offset + 0 to offset + 3. The
 * Properties ordinals, the DDL and both methods must keep that order. An insert writes the new row
 * id back into the entity. The DDL declares no foreign key or index on L_ID or M_ID, so the
 * database keeps a link whose list or song row has been deleted.
 */
package com.library.musicplay.greendao;

import android.database.Cursor;

import com.music.four.DaoConfig;
import com.music.four.Property;
import com.music.four.SongListDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "JOIN_MUSIC_LIST": song-in-list link rows.
 */
public class JoinMusicListDao extends SongListDao<JoinMusicList, Long> {

    public static final String TABLENAME = "JOIN_MUSIC_LIST";

    /**
     * Properties of entity JoinMusicList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The list's id; queries for one list's songs filter on this column.
         */
        public final static Property LId = new Property(1, Long.class, "lId", false, "L_ID");
        /**
         * The song's id.
         */
        public final static Property MId = new Property(2, Long.class, "mId", false, "M_ID");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
    }

    public JoinMusicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " makes the CREATE a no-op on a table that already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_MUSIC_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"L_ID\" INTEGER ," + // 1: lId
                "\"M_ID\" INTEGER ," + // 2: mId
                "\"SORT\" INTEGER NOT NULL);"); // 3: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_MUSIC_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinMusicList entity) {
        // Clears the values of the statement's last entity before binding this one.
        stmt.clearBindings();
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getLId());
        bind(stmt, 3, entity.getMId());
        // Bound directly, since sort is a primitive and SORT is NOT NULL.
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row's columns start anywhere in the cursor; the key is the first of
        // them.
        return readLong(cursor, offset + 0);
    }

    @Override
    public JoinMusicList readEntity(Cursor cursor, int offset) {
        JoinMusicList entity = new JoinMusicList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JoinMusicList entity, int offset) {
        entity.setId(readLong(cursor, offset + 0));
        entity.setLId(readLong(cursor, offset + 1));
        entity.setMId(readLong(cursor, offset + 2));
        // Read with getInt straight away, because SORT is NOT NULL.
        entity.setSort(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(JoinMusicList entity, long rowId) {
        // Stores the id the insert produced, so hasKey is true from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JoinMusicList entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinMusicList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place, so a link's sort can be changed without deleting it.
        return true;
    }
}
