/*
 * Starts the app's own screens and system actions: detail, list, share, uninstall and launch. File
 * URIs go through getFileUri, which maps a path to a content URI under the authority packageName +
 * ".fileprovider". That authority must match a FileProvider declared for the app, and the file
 * must lie under a path it exposes, or getUriForFile throws IllegalArgumentException.
 */
package com.teldalin.apkmanager.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.teldalin.apkmanager.activity.ApkDetailActivity;
import com.teldalin.apkmanager.activity.ApkListActivity;
import com.teldalin.apkmanager.activity.MainActivity;
import com.teldalin.apkmanager.entity.APKInfo;

import java.io.File;

public class IntentUtils {

    /**
     * MIME type for Android package archives, used both by the installer intent in AppUtils and by
     * sharing here.
     */
    static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void startApkDetail(Context context, APKInfo apkInfo) {
        // The key "apkInfo" has to match the one the detail screen reads. putExtra accepts the
        // object only because APKInfo is Parcelable or Serializable.
        context.startActivity(new Intent(context, ApkDetailActivity.class).putExtra("apkInfo", apkInfo));
    }

    public static void startApkList(Context context) {
        context.startActivity(new Intent(context, ApkListActivity.class));
    }

    public static void shareApk(Context context, APKInfo apkInfo) {
        shareFile(context, apkInfo.getApkPath());
    }

    /**
     * 分享本应用自己的安装包
     */
    public static void shareApp(Context context) {
        // sourceDir is the path of this app's own installed base package file.
        shareFile(context, context.getApplicationInfo().sourceDir);
    }

    private static void shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(APK_TYPE);
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(context, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The send intent is wrapped in a chooser titled "分享", so the real ACTION_SEND intent sits
        // in the chooser's EXTRA_INTENT.
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void uninstallApp(Context context, String packageName) {
        // The "package:" URI tells the system uninstall screen which package to offer for removal;
        // the user still has to confirm.
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Packages without a launcher activity give null, and then nothing is started and nothing
        // is reported.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 其他应用只能经本应用的 FileProvider 读取文件
     */
    static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
