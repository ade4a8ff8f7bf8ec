/*
 * Binds Java to the native FileScanner library, which is loaded once when the class initialises;
 * loaded records whether that succeeded.
 */
package io.pelvivik.filescanner;

import java.util.ArrayList;

public class FileScannerJni {
    public static final String TAG = "FileScannerJni";

    private static boolean loaded = false;

    static {
        // Load errors are caught so the class stays usable; callers check isLoaded before calling
        // the natives, as ScannerWrapper does.
        try {
            System.loadLibrary("FileScanner");
            loaded = true;
        } catch (Throwable e) {
            e.printStackTrace();
            loaded = false;
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static native ArrayList<FileInfo> scanDirs(String path);

    public static native ArrayList<FileInfo> scanFiles(String path, String postfixes);

    public static native long getFileLastModifiedTime(String filePath);

    public static native ArrayList<FileInfo> scanUpdateDirs(String path);
}
