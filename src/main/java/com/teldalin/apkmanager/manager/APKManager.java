/*
 * Singleton that reads installed packages into APKInfo entries and scans external storage for
 * files with a given ending. loadApkList runs synchronously on the caller's thread. For each
 * package it fills in the label, version, path, size, update time, icon and signature hash, then
 * passes the whole list to the callback once. scanSdCardApks hands the scan to ScannerWrapper on a
 * new thread and calls back from that thread, so any view work in that callback has to be posted
 * to the main thread.
 */
package com.teldalin.apkmanager.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.teldalin.apkmanager.entity.APKInfo;
import com.teldalin.baseapp.controller.BaseManager;
import com.teldalin.baseapp.utility.DeviceUtils;

import io.pelvivik.filescanner.FileInfo;
import io.pelvivik.filescanner.ScannerWrapper;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 已安装应用和存储卡上安装包的查询
 */
public class APKManager extends BaseManager {

    /**
     * Built with the context of the first getInstance call; later calls ignore their argument and
     * return this same object.
     */
    private static APKManager instance;

    private APKManager(Context context) {
        super(context);
    }

    public static synchronized APKManager getInstance(Context context) {
        if (instance == null) {
            instance = new APKManager(context);
        }
        return instance;
    }

    public interface CallBack {
        void onResult(List<APKInfo> apkInfos);
    }

    public interface SDCardApkCallBack {
        void onResult(ArrayList<FileInfo> files);
    }

    /**
     * 读取所有已安装的应用，在调用线程上回调
     */
    public void loadApkList(CallBack callBack) {
        PackageManager pm = context.getPackageManager();
        // Update times are shown to the minute in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<APKInfo> apkInfos = new ArrayList<>();
        // GET_SIGNATURES fills packageInfo.signatures, which getSignature reads; without this flag
        // every entry would get an empty signature.
        for (PackageInfo packageInfo : pm.getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            File apkFile = new File(appInfo.sourceDir);
            // File.length gives 0 for a file that cannot be read, which formatSize turns into
            // "0B".
            long apkSize = apkFile.length();
            APKInfo apkInfo = new APKInfo();
            apkInfo.setApkName(appInfo.loadLabel(pm).toString());
            apkInfo.setApkPackage(packageInfo.packageName);
            apkInfo.setVersionName(packageInfo.versionName);
            apkInfo.setVersionCode(packageInfo.versionCode);
            apkInfo.setPackageInfo(packageInfo);
            apkInfo.setApkPath(appInfo.sourceDir);
            apkInfo.setApkFile(apkFile);
            apkInfo.setApkSizeLong(apkSize);
            // For example 30000 bytes becomes "29.30KB", because 30000 / 1024 = 29.296875.
            apkInfo.setApkSize(DeviceUtils.formatSize(apkSize));
            apkInfo.setApkLastTime(format.format(new Date(packageInfo.lastUpdateTime)));
            apkInfo.setApkIcon(appInfo.loadIcon(pm));
            apkInfo.setApkSignature(getSignature(packageInfo));
            apkInfos.add(apkInfo);
        }
        // Called exactly once, with the complete list, which may be empty.
        callBack.onResult(apkInfos);
    }

    /**
     * 第一个签名的 SHA-1，十六进制大写，没有签名时为空串
     */
    private String getSignature(PackageInfo packageInfo) {
        // A null or empty signature array gives an empty string rather than an exception.
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        try {
            StringBuilder text = new StringBuilder();
            // Only the first signature is hashed. Each of the 20 digest bytes becomes two
            // uppercase hex digits, giving 40 characters; a negative byte such as -1 prints as
            // "FF".
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                text.append(String.format("%02X", b));
            }
            return text.toString();
        } catch (NoSuchAlgorithmException e) {
            // Returns the same empty string as for an unsigned package.
            return "";
        }
    }

    public boolean isSystemApp(PackageInfo packageInfo) {
        // Tests only the FLAG_SYSTEM bit of the application flags; all other bits are ignored.
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public Drawable getAppIcon(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gets the platform's generic activity icon instead of an
            // exception.
            return pm.getDefaultActivityIcon();
        }
    }

    /**
     * 在子线程里扫描外部存储上以 postfix 结尾的文件，结果在该线程上回调
     */
    public void scanSdCardApks(Context context, final String postfix, final SDCardApkCallBack callBack) {
        // Each call starts its own thread, so overlapping calls scan in parallel and each calls
        // back once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(ScannerWrapper.scanFiles(
                        Environment.getExternalStorageDirectory().getAbsolutePath(), postfix));
            }
        }).start();
    }
}
