/*
 * Package-manager lookups that turn NameNotFoundException into a plain result: whether a package
 * is installed, a meta-data value as text, and this app's version name.
 */
package com.teldalin.apkmanager.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 request no extra data, because only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Application 中 meta-data 的值，没有时为 null
     */
    public static String getMetaDataValue(Context context, String name) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data. Any stored type is
            // converted with toString, so an integer 5 comes back as "5".
            Object value = appInfo.metaData == null ? null : appInfo.metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Failure gives an empty string here, unlike getMetaDataValue, which returns null.
            return "";
        }
    }
}
