/*
 * Lists only the APKs that APKManager marks as system apps. It loads on a worker thread through
 * loadApks and gets the result in onResult on that thread. It then switches to the UI thread to
 * fill the adapter and the header.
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

public class SystemApkFragment extends BaseApkFragment<APKInfo> implements APKManager.CallBack {

    @Override
    public boolean shouldRemove(APKInfo item) {
        return isNotInstalled(item);
    }

    @Override
    public boolean shouldKeep(APKInfo item) {
        // filterList keeps an item when isVisible accepts it.
        return isVisible(item);
    }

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
        // Loading waits until onActivityCreated because it needs getContext() and the adapter
        // built by createContentView.
        loadApks(this);
    }

    private void initViews(View v) {

    }

    @Override
    protected void onRetry() {
        loadApks(this);
    }

    public boolean isVisible(APKInfo apk){
        // This is the inverse of OtherApkFragment's rule, so an item passes in exactly one of the
        // two tabs.
        return APKManager.getInstance(getContext()).isSystemApp(apk.getPackageInfo());
    }



    public boolean isNotInstalled(APKInfo apk) {
        return !Utils.isAppInstalled(MyApplication.instance, apk.getApkPackage());
    }

    @Override
    public void onResult(final List<APKInfo> apkInfos) {
        // The result may come back on the loader thread, and adapter and view calls must run on
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showApks(apkInfos);
            }
        });
    }

    private void showApks(List<APKInfo> apkInfos) {
        adapter.setItems(filterList(apkInfos));
        refreshAdapter();
        showContent();
        // Any exception while formatting or setting the header is printed and dropped. The list is
        // already showing, so it stays visible.
        try {
            setHeaderText(String.format(getString(R.string.system_apk_holder), getItemCount(),
                    DeviceUtils.formatSize(AppUtils.getTotalSize(adapter.getItems()))
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
