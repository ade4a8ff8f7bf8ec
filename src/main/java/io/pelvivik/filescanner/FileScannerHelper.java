/*
 * Keeps one lazily created instance; init hands the context to DBManager.init, and the static
 * startScanner writes a log entry through LogUtil.
 */
package io.pelvivik.filescanner;

import android.content.Context;

import io.pelvivik.filescanner.db.DBManager;
import io.pelvivik.filescanner.util.LogUtil;

public class FileScannerHelper {
    public static final String TAG = "FileScannerHelper";
    private static FileScannerHelper instance = null;

    private FileScannerHelper() {
    }

    public static FileScannerHelper getInstance() {
        // The instance is built on the first call and reused after that.
        if (instance == null) {
            instance = new FileScannerHelper();
        }

        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        DBManager.init(context);
    }

    /**
     * 开始全盘扫描
     */
    public static void startScanner() {
        LogUtil.log(TAG, "startScanner: 开始全盘扫描");
    }
}
