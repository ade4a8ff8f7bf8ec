/*
 * Keeps the DBManager folder table in step with primary external storage. With an empty table,
 * refreshCache scans all folders through ScannerWrapper.scanDirs and stores each one. Otherwise it
 * compares each stored folder's modification time with the one on disk: time 0 deletes the row,
 * and a changed time rescans that folder with scanUpdateDirs and saves the result. Rows are keyed
 * by ScannerUtil.hashKey(path) for both saving and deleting. DBManager.init must have run first,
 * because getInstance returns null before it.
 */
package io.pelvivik.filescanner;

import android.content.Context;
import android.os.Environment;

import io.pelvivik.filescanner.db.DBManager;

import java.util.List;

/**
 * 外部存储上文件夹及其文件数的缓存，存放在 DBManager 的数据库里。
 * 数据库须先由 FileScannerHelper.init 打开。
 */
public class LocalFileCacheManager {
    private static LocalFileCacheManager instance;

    private final String root;

    private LocalFileCacheManager(Context context) {
        // The storage root is fixed once, when the singleton is created.
        root = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static synchronized LocalFileCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalFileCacheManager(context);
        }
        return instance;
    }

    public boolean isCacheReady() {
        // Ready means at least one stored folder; after clearCache this is false and the next
        // refresh scans everything.
        return DBManager.getInstance().countDirs() > 0;
    }

    /**
     * 没有缓存时全盘扫描；已有缓存时只重扫修改时间变了的文件夹，删去已不存在的
     */
    public void refreshCache() {
        DBManager db = DBManager.getInstance();
        if (!isCacheReady()) {
            save(db, ScannerWrapper.scanDirs(root));
            return;
        }
        for (FileInfo dir : db.loadDirs()) {
            long time = ScannerWrapper.getLastModifiedTime(dir.getFilePath());
            // A time of 0 is treated as the folder no longer existing.
            if (time == 0) {
                db.deleteDir(ScannerUtil.hashKey(dir.getFilePath()));
            } else if (time != dir.getLastModifyTime()) {
                save(db, ScannerWrapper.scanUpdateDirs(dir.getFilePath()));
            }
        }
    }

    private void save(DBManager db, List<FileInfo> dirs) {
        for (FileInfo dir : dirs) {
            // saveDir replaces any row with the same key, so a rescan updates a folder instead of
            // duplicating it.
            db.saveDir(ScannerUtil.hashKey(dir.getFilePath()), dir);
        }
    }

    public void clearCache() {
        DBManager.getInstance().clear();
    }
}
