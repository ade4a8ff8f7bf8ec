/*
 * Value object describing one APK file: its name, package, version, signature, path, size as text
 * and as a long, last-time text, icon, PackageInfo and the File itself. It is Parcelable so it can
 * be passed between Android components. writeToParcel and the Parcel constructor must handle
 * fields in exactly the same order. Four string fields carry APKInfoFieldMethod, which ties each
 * one to its getter name and a key string.
 */
package com.teldalin.apkmanager.entity;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.teldalin.apkmanager.annotation.APKInfoFieldMethod;

import java.io.File;

public class APKInfo implements Parcelable {

    /**
     * Not written to the Parcel, so a copy rebuilt from a Parcel has a null apkFile.
     */
    private File apkFile;
    private String apkName;

    /**
     * The annotation holds the getter name only as a string, so renaming getApkLastTime without
     * editing getterName leaves the two out of step.
     */
    @APKInfoFieldMethod(getterName = "getApkLastTime", fieldKey = "apk_lasttime")
    private String apkLastTime;

    @APKInfoFieldMethod(getterName = "getApkSize", fieldKey = "apk_size")
    private String apkSize;
    private long apkSizeLong;
    /**
     * Drawables are not parcelled either, so the icon is null after unparcelling and has to be
     * loaded again.
     */
    private Drawable apkIcon;
    private PackageInfo packageInfo;

    @APKInfoFieldMethod(getterName = "getApkSignature", fieldKey = "apk_signature")
    private String apkSignature;

    private String versionName;
    private int versionCode;

    @APKInfoFieldMethod(getterName = "getApkPackage", fieldKey = "apk_package")
    private String apkPackage;
    private String apkPath;

    public APKInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: name, signature, version name, version code,
     * package, path, PackageInfo, last time, size, size long. Reordering either method alone
     * shifts every later value into the wrong field.
     */
    protected APKInfo(Parcel in) {
        apkName = in.readString();
        apkSignature = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        apkPackage = in.readString();
        apkPath = in.readString();
        // Passing PackageInfo's class loader lets the nested Parcelable be recreated.
        packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        apkLastTime = in.readString();
        apkSize = in.readString();
        apkSizeLong = in.readLong();
    }

    /**
     * Android finds this field by name when rebuilding APKInfo from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<APKInfo> CREATOR = new Creator<APKInfo>() {
        @Override
        public APKInfo createFromParcel(Parcel in) {
            return new APKInfo(in);
        }

        @Override
        public APKInfo[] newArray(int size) {
            return new APKInfo[size];
        }
    };

    public File getApkFile() {
        return apkFile;
    }

    public void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkLastTime() {
        return apkLastTime;
    }

    public void setApkLastTime(String apkLastTime) {
        this.apkLastTime = apkLastTime;
    }

    public Drawable getApkIcon() {
        return apkIcon;
    }

    public void setApkIcon(Drawable apkIcon) {
        this.apkIcon = apkIcon;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getApkSignature() {
        return apkSignature;
    }

    public void setApkSignature(String apkSignature) {
        this.apkSignature = apkSignature;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkPackage() {
        return apkPackage;
    }

    public void setApkPackage(String apkPackage) {
        this.apkPackage = apkPackage;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public long getApkSizeLong() {
        return apkSizeLong;
    }

    public void setApkSizeLong(long apkSizeLong) {
        this.apkSizeLong = apkSizeLong;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apkName);
        dest.writeString(apkSignature);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeString(apkPackage);
        dest.writeString(apkPath);
        // The incoming flags are passed on to the nested PackageInfo write.
        dest.writeParcelable(packageInfo, flags);
        dest.writeString(apkLastTime);
        dest.writeString(apkSize);
        dest.writeLong(apkSizeLong);
    }
}
