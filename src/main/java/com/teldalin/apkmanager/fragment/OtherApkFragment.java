/*
 * Lists only APKs that are not system apps. Loading follows the base class flow: loadApks runs on
 * a worker thread, onResult posts to the UI thread, and showApks fills the adapter and header. It
 * differs from the all-apps tab only in its isVisible rule and in the string used for its header.
 * The visibility hint and hidden-state overrides only call through to the base Fragment.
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

public class OtherApkFragment extends BaseApkFragment<APKInfo> implements APKManager.CallBack {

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
        // Loading waits until onActivityCreated because loadApks needs getContext() and the
        // adapter built in createContentView.
        loadApks(this);
    }

    @Override
    protected void onRetry() {
        // Retry reruns the whole load, and showApks then replaces all items in the adapter.
        loadApks(this);
    }

    private void initViews(View v) {

    }

    public boolean isVisible(APKInfo apk){
        // APKManager decides from the item's PackageInfo; this tab keeps the items it does not
        // mark as system apps.
        return !APKManager.getInstance(getContext()).isSystemApp(apk.getPackageInfo());
    }

    public boolean isNotInstalled(APKInfo apk) {
        return !Utils.isAppInstalled(MyApplication.instance, apk.getApkPackage());
    }

    @Override
    public void onResult(final List<APKInfo> apkInfos) {
        // Adapter and view work must run on the UI thread, and the callback can arrive on the
        // loader thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showApks(apkInfos);
            }
        });
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void showApks(List<APKInfo> apkInfos) {
        adapter.setItems(filterList(apkInfos));
        refreshAdapter();
        showContent();
        // The header shows the adapter's item count and the summed size of the filtered items. It
        // runs after setItems, so both match the visible list.
        setHeaderText(String.format(getString(R.string.other_apk_holder), getItemCount(),
                DeviceUtils.formatSize(AppUtils.getTotalSize(adapter.getItems()))
        ));
    }

}
