/*
 * Tests the natively backed file scanner under Robolectric against a small tree that setUp writes
 * below the scan folder in external storage, with files of known byte sizes. One test calls the
 * ScannerWrapper scans directly. The other fills, updates and clears the database cache through
 * ScannerUtil after FileScannerHelper has been given a context. byPath turns results into a sorted
 * map keyed by path below root, so expected strings do not depend on scan order.
 */
package io.pelvivik.filescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import io.pelvivik.filescanner.db.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class FileScannerTest {

    private File root;

    @Before
    public void setUp() throws Exception {
        root = new File(Environment.getExternalStorageDirectory(), "scan");
        write(new File(root, "a.apk"), 100);
        write(new File(root, "readme.txt"), 10);
        // Upper-case .APK, to show that suffix matching ignores case.
        write(new File(root, "games/b.APK"), 300);
        write(new File(root, "games/old/c.apk"), 50);
        // Ends in .txt, so it appears in the .txt scan but not in the .apk one.
        write(new File(root, "games/old/c.apk.txt"), 5);
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Path below root to the value the function gives for it. */
    private Map<String, Object> byPath(List<FileInfo> infos, boolean counts) {
        Map<String, Object> result = new TreeMap<>();
        for (FileInfo info : infos) {
            // Cutting the root path leaves "" for the root folder itself, as in the {=2, ...}
            // expectations.
            String path = info.getFilePath().substring(root.getPath().length());
            result.put(path, counts ? info.getCount() : info.getFileSize());
        }
        return result;
    }

    @Test
    public void scansFindFilesByPostfixAndFoldersWithTheirFileCounts() throws Exception {
        // The native scanner library must be loaded for the scans below.
        assertTrue(FileScannerJni.isLoaded());
        File apk = new File(root, "a.apk");
        // A fixed modification time, read back later through getLastModifiedTime.
        apk.setLastModified(1700000000000L);
        ArrayList<FileInfo> apks = ScannerWrapper.scanFiles(root.getPath(), ".apk");
        assertEquals("{/a.apk=100, /games/b.APK=300, /games/old/c.apk=50}", byPath(apks, false).toString());
        for (FileInfo info : apks) {
            assertEquals(new File(info.getFilePath()).lastModified(), (long) info.getLastModifyTime());
        }
        // Suffixes are given comma-separated; b.apk matches only b.APK, not a.apk or c.apk.
        assertEquals("{/games/b.APK=300, /games/old/c.apk.txt=5, /readme.txt=10}",
                byPath(ScannerWrapper.scanFiles(root.getPath(), ".txt,b.apk"), false).toString());

        // Counts are files directly in each folder: root has a.apk and readme.txt (2), games only
        // b.APK (1), and old has two files.
        assertEquals("{=2, /games=1, /games/old=2}", byPath(ScannerWrapper.scanDirs(root.getPath()), true).toString());
        assertEquals("{=2, /games=1}", byPath(ScannerWrapper.scanUpdateDirs(root.getPath()), true).toString());

        assertEquals(1700000000000L, ScannerWrapper.getLastModifiedTime(apk.getPath()));
        // A missing path gives 0.
        assertEquals(0, ScannerWrapper.getLastModifiedTime(new File(root, "missing").getPath()));
    }

    @Test
    public void refreshFillsTheCacheRescansChangedFoldersAndClearEmptiesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileScannerHelper.getInstance().init(context);
        // Cleared first, so the test starts without a cache whatever earlier runs left.
        ScannerUtil.clearCache(context);
        assertFalse(ScannerUtil.isCacheReady(context));

        ScannerUtil.refreshCache(context);
        assertTrue(ScannerUtil.isCacheReady(context));
        File games = new File(root, "games");
        write(new File(games, "d.apk"), 1);
        // Moves the folder's time 5 seconds on so that the second refresh treats games as changed.
        games.setLastModified(games.lastModified() + 5000);
        ScannerUtil.refreshCache(context);
        Map<String, Object> counts = new TreeMap<>();
        for (FileInfo dir : DBManager.getInstance().loadDirs()) {
            counts.put(dir.getFilePath(), dir.getCount());
        }
        // games now directly holds b.APK and d.apk, so its stored count is 2.
        assertEquals(2, counts.get(games.getPath()));

        ScannerUtil.clearCache(context);
        assertFalse(ScannerUtil.isCacheReady(context));
    }
}
