/*
 * SQLiteOpenHelper singleton that owns one table, "dirs", with a text primary key, path, file
 * count and last-modified time. init creates it once with the application context, and getInstance
 * returns null before that. Writes replace any row with the same key, and loadDirs rebuilds
 * FileInfo objects carrying only path, count and time.
 */
package io.pelvivik.filescanner.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.pelvivik.filescanner.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件缓存的数据库：每个文件夹一行，以 ScannerUtil.hashKey(路径) 为主键
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "file_scanner.db";
    /**
     * onUpgrade does nothing, so raising this number alone leaves an existing table unchanged.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_DIRS = "dirs";

    private static DBManager instance;

    private DBManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so concurrent first calls still create a single instance; later calls do
     * nothing.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
    }

    public static DBManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL("CREATE TABLE " + TABLE_DIRS + " (hash_key TEXT PRIMARY KEY, path TEXT NOT NULL,"
                + " file_count INTEGER NOT NULL, last_modify_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveDir(String hashKey, FileInfo dir) {
        ContentValues values = new ContentValues();
        values.put("hash_key", hashKey);
        values.put("path", dir.getFilePath());
        values.put("file_count", dir.getCount());
        values.put("last_modify_time", dir.getLastModifyTime());
        // CONFLICT_REPLACE deletes any existing row with the same hash_key before inserting. The
        // writable database is opened lazily on first use, which touches the disk.
        getWritableDatabase().insertWithOnConflict(TABLE_DIRS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteDir(String hashKey) {
        // The key is bound as an argument rather than spliced into the SQL.
        getWritableDatabase().delete(TABLE_DIRS, "hash_key = ?", new String[] {hashKey});
    }

    public List<FileInfo> loadDirs() {
        List<FileInfo> dirs = new ArrayList<>();
        // No selection or ordering: every row is returned, in no promised order.
        Cursor cursor = getReadableDatabase().query(TABLE_DIRS,
                new String[] {"path", "file_count", "last_modify_time"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                FileInfo dir = new FileInfo();
                // Column indexes follow the projection order: 0 is path, 1 is file_count, 2 is
                // last_modify_time.
                dir.setFilePath(cursor.getString(0));
                dir.setCount(cursor.getInt(1));
                dir.setLastModifyTime(cursor.getLong(2));
                dirs.add(dir);
            }
        } finally {
            // Closed in finally so a failure while reading still releases the cursor.
            cursor.close();
        }
        return dirs;
    }

    public long countDirs() {
        // Counts the rows with a COUNT(*) query.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_DIRS);
    }

    public void clear() {
        // A null where clause deletes every row but keeps the table.
        getWritableDatabase().delete(TABLE_DIRS, null, null);
    }
}
