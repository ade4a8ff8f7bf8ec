/*
 * Static shortcuts for key hashing and for the cache held by LocalFileCacheManager.
 */
package io.pelvivik.filescanner;

import android.content.Context;

public class ScannerUtil {
    public static String hashKey(String key) {
        // Case-insensitive: "ABC" and "abc" both give "96354"; a null key throws
        // NullPointerException.
        return String.valueOf(key.toLowerCase().hashCode());
    }

    public static boolean isCacheReady(Context context) {
        return LocalFileCacheManager.getInstance(context).isCacheReady();
    }

    public static void refreshCache(Context context) {
        LocalFileCacheManager.getInstance(context).refreshCache();
    }

    public static void clearCache(Context context) {
        LocalFileCacheManager.getInstance(context).clearCache();
    }


}
