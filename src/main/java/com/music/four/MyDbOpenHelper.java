package com.music.four;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.library.musicplay.greendao.DaoMaster;
import com.library.musicplay.greendao.HistoryEntityDao;
import com.library.musicplay.greendao.JoinMusicListDao;
import com.library.musicplay.greendao.MusicEntityDao;
import com.library.musicplay.greendao.SongListEntityDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's database helper (file {@link #DB_NAME}): a new database gets the tables of
 * {@link DaoMaster}. On a schema upgrade, and through {@link #create} for any database, the tables
 * are rebuilt in the current schema and their rows kept: every column the old and the new table
 * share is copied over.
 */
public class MyDbOpenHelper extends DatabaseOpenHelper {

    public static final String DB_NAME = "music.db";

    /** Drops and creates the tables of the schema. */
    public interface SchemaCallback {
        void onCreateAllTables(DatabaseWrapper db, boolean ifNotExists);

        void onDropAllTables(DatabaseWrapper db, boolean ifExists);
    }

    public MyDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // DaoMaster.SCHEMA_VERSION is the version passed on, so raising it is what sends an
        // existing database through onUpgrade.
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        // ifNotExists is false, so this expects the tables not to be there yet.
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted: any upgrade rebuilds the same four tables
        // the same way.
        create((SQLiteDatabase) db.getRawDatabase(), new SchemaCallback() {
            @Override
            public void onCreateAllTables(DatabaseWrapper db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(DatabaseWrapper db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, MusicEntityDao.class, SongListEntityDao.class, JoinMusicListDao.class, HistoryEntityDao.class);
    }

    /**
     * Brings the tables of the given DAO classes to the current schema: their rows are saved in
     * temporary tables, the callback drops and creates all tables, and the saved rows are put back
     * through the columns both versions share. A new NOT NULL column gets 0 (or "" for text).
     */
    @SafeVarargs
    public static void create(SQLiteDatabase sqLiteDatabase, SchemaCallback callback,
                              Class<? extends EntityDao<?, ?>>... daoClasses) {
        DatabaseWrapper db = DatabaseWrapper.wrap(sqLiteDatabase);
        db.beginTransaction();
        try {
            List<String> savedTables = new ArrayList<>();
            for (Class<? extends EntityDao<?, ?>> daoClass : daoClasses) {
                String tableName = new DaoConfig(db, daoClass).config.tablename;
                // A table missing from the old database has no columns, so it is neither saved nor
                // refilled; the callback still creates it empty.
                if (columnsOf(db, tableName).isEmpty()) {
                    continue;
                }
                String tempName = tableName + "_TEMP";
                // A leftover temp table from an earlier run is dropped first, or the CREATE below
                // would fail.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempName + "\"");
                // CREATE ... AS SELECT copies rows and column names but not constraints; a
                // temporary table lasts only for this connection.
                db.execSQL("CREATE TEMPORARY TABLE \"" + tempName + "\" AS SELECT * FROM \"" + tableName + "\"");
                savedTables.add(tableName);
            }

            callback.onDropAllTables(db, true);
            callback.onCreateAllTables(db, false);

            for (String tableName : savedTables) {
                String tempName = tableName + "_TEMP";
                Map<String, String> oldColumns = columnsOf(db, tempName);
                StringBuilder columns = new StringBuilder();
                StringBuilder values = new StringBuilder();
                // Walking the new table's columns means a column only the old table had is left
                // out, and its data is lost.
                for (Map.Entry<String, String> column : columnsOf(db, tableName).entrySet()) {
                    String value;
                    // For example, old columns A,B and new A,B,C, where C is NOT NULL TEXT, give
                    // INSERT INTO "t" ("A","B","C") SELECT "A","B",'' FROM "t_TEMP".
                    if (oldColumns.containsKey(column.getKey())) {
                        value = "\"" + column.getKey() + "\"";
                    } else if (column.getValue() != null) {
                        value = column.getValue();
                    } else {
                        // A new nullable column, or a new primary key column, is left out and gets
                        // what SQLite gives a missing value.
                        continue;
                    }
                    if (columns.length() > 0) {
                        columns.append(',');
                        values.append(',');
                    }
                    columns.append('"').append(column.getKey()).append('"');
                    values.append(value);
                }
                // With no shared or fillable column there is nothing to insert, but the temp table
                // is still dropped.
                if (columns.length() > 0) {
                    db.execSQL("INSERT INTO \"" + tableName + "\" (" + columns + ") SELECT " + values
                            + " FROM \"" + tempName + "\"");
                }
                db.execSQL("DROP TABLE \"" + tempName + "\"");
            }
            // Any exception before this skips setTransactionSuccessful, so endTransaction rolls
            // everything back, the drops included.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The columns of a table in order, each with the value a copied row needs when the column is
     * new: null when the column may stay empty, else 0 or '' by its type. Empty when there is no
     * such table.
     */
    private static Map<String, String> columnsOf(Database db, String tableName) {
        Map<String, String> columns = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int pkIndex = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                String fill = null;
                if (cursor.getInt(notNullIndex) != 0 && cursor.getInt(pkIndex) == 0) {
                    // Only a type written exactly TEXT, in any case, gets ''; VARCHAR or a blank
                    // type gets 0, as does any other NOT NULL non-key column.
                    fill = "TEXT".equalsIgnoreCase(cursor.getString(typeIndex)) ? "''" : "0";
                }
                columns.put(cursor.getString(nameIndex), fill);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
