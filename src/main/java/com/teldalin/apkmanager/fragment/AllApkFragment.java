/*
 * Lists every APK that APKManager loads, with no filtering. When the activity is created or the
 * user retries, BaseApkFragment.loadApks fetches the list on a worker thread and hands it to
 * onResult. onResult moves to the UI thread and calls showApks. showApks fills the adapter, shows
 * the content view and writes a header with the item count and total size.
 */
package com.teldalin.apkmanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.application.MyApplication;
import com.teldalin.apkmanager.entity.APKInfo;
import com.teldalin.apkmanager.manager.APKManager;
import com.teldalin.apkmanager.utility.AppUtils;
import com.teldalin.apkmanager.utility.Utils;
import com.teldalin.baseapp.utility.DeviceUtils;

import java.util.List;

public class AllApkFragment extends BaseApkFragment<APKInfo> implements APKManager.CallBack {

    @Override
    public boolean shouldRemove(APKInfo item) {
        // Asks the system whether the item's package is installed. Only the base class's
        // removeMatching uses this.
        return isNotInstalled(item);
    }

    @Override
    public boolean shouldKeep(APKInfo item) {
        // isVisible always returns true, so filterList keeps every loaded item.
        return isVisible(item);
    }

    private static final int REQUEST_CODE = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = super.createContentView(inflater, container);
        initViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here and not in onCreate because loadApks needs getContext() and the
        // adapter, which createContentView has already built by this point.
        loadApks(this);
    }

    @Override
    protected void onRetry() {
        loadApks(this);
    }

    private void initViews(View v) {

    }

    public boolean isVisible(APKInfo apk){
        return true;
    }

    public boolean isNotInstalled(APKInfo apk) {
        return !Utils.isAppInstalled(MyApplication.instance, apk.getApkPackage());
    }

    @Override
    public void onResult(final List<APKInfo> apkInfos) {
        // The result may arrive on the loader thread, and adapter and view calls must run on the
        // UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showApks(apkInfos);
            }
        });
    }

    private void showApks(List<APKInfo> apkInfos) {
        // filterList builds a new list, so the adapter never holds the caller's list.
        adapter.setItems(filterList(apkInfos));
        refreshAdapter();
        showContent();
        // The header gets the adapter's item count and the summed size of the kept items,
        // formatted by DeviceUtils. It is written only after the adapter is filled, so both
        // numbers match what is shown.
        setHeaderText(String.format(getString(R.string.all_apk_holder), getItemCount(),
                DeviceUtils.formatSize(AppUtils.getTotalSize(adapter.getItems()))
                )
        );
    }
}
