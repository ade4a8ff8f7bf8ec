/*
 * Settings object that BlockCanary queries after MyApplication installs it: fixed qualifier, uid
 * and network strings, a 2000 ms block threshold that the dump interval reuses, a log path,
 * notifications on, a one-entry white list whose files are deleted, and no zipping or upload of
 * logs.
 */
package com.teldalin.apkmanager.canary;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public String provideQualifier() {
        return "unknown";
    }

    @Override
    public String provideUid() {
        return "uid";
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public int provideBlockThreshold() {
        // Main-thread stalls of 2000 ms or longer count as blocks; provideDumpInterval returns
        // this same number.
        return 2000;
    }

    /**
     * Returns provideBlockThreshold() instead of its own number, so the two values stay equal at 2000.
     */
    @Override
    public int provideDumpInterval() {
        return provideBlockThreshold();
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public List<String> concernPackages() {
        return null;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public List<String> provideWhiteList() {
        List<String> list = new LinkedList<>();
        // The list is rebuilt on each call, so callers cannot change what later calls return.
        list.add("org.chromium");
        return list;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {

    }

    @Override
    public boolean zip(File[] files, File file) {
        // Returning false reports that no zip archive was produced.
        return false;
    }

    @Override
    public void upload(File file) {
        // Any call to upload fails with UnsupportedOperationException, so nothing may invoke it.
        throw new UnsupportedOperationException();
    }
}
