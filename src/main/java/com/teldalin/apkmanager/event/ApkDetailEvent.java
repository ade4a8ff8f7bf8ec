/*
 * Carries one APKInfo reference as an event payload; BaseApkFragment's subscriber redraws its list
 * whenever one arrives.
 */
package com.teldalin.apkmanager.event;

import com.teldalin.apkmanager.entity.APKInfo;

public class ApkDetailEvent {
    private APKInfo apkInfo;

    public ApkDetailEvent(APKInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    public APKInfo getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(APKInfo apkInfo) {
        this.apkInfo = apkInfo;
    }
}
