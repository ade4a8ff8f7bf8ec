/*
 * Guards each FileScannerJni call with isLoaded, so callers get a fallback instead of
 * UnsatisfiedLinkError when the native library is absent.
 */
package io.pelvivik.filescanner;

import java.util.ArrayList;

public class ScannerWrapper {
    public static final String TAG = "ScannerWrapper";

    /**
     * c层接口
     * @param path
     * @return
     */
    public static ArrayList<FileInfo> scanDirs(String path) {
        // Starts as an empty list, which is what callers get when the library is not loaded;
        // otherwise the native result replaces it.
        ArrayList<FileInfo> res = new ArrayList<FileInfo>();
        if (FileScannerJni.isLoaded()) {
            res = FileScannerJni.scanDirs(path);
        }
        return res;
    }

    public static ArrayList<FileInfo> scanFiles(String path, String target) {
        ArrayList<FileInfo> res = new ArrayList<FileInfo>();
        if (FileScannerJni.isLoaded()) {
            res = FileScannerJni.scanFiles(path, target);
        }
        return res;
    }

    public static long getLastModifiedTime(String filePath) {
        if (FileScannerJni.isLoaded()) {
            return FileScannerJni.getFileLastModifiedTime(filePath);
        }
        // -1 means no native time could be read because the library is not loaded.
        return -1;
    }

    public static ArrayList<FileInfo> scanUpdateDirs(String path) {
        ArrayList<FileInfo> res = new ArrayList<FileInfo>();
        if (FileScannerJni.isLoaded()) {
            res = FileScannerJni.scanUpdateDirs(path);
        }
        return res;
    }
}
