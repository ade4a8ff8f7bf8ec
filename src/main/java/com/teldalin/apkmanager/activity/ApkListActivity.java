/*
 * Lists .apk files found on storage and lets the user email, inspect or delete each one. initView
 * starts a scan through APKManager, whose onResult callback switches to the UI thread to fill the
 * adapter and replace the loading view with content. Row taps arrive in onApkClick, where the
 * tapped view's tag selects the action. The tapped file is remembered in selectedFile because the
 * confirmation dialog callbacks receive only a request code.
 */
package com.teldalin.apkmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.adapter.SDCardApkListAdapter;
import com.teldalin.apkmanager.dialog.BaseDialog;
import com.teldalin.apkmanager.dialog.InputDialog;
import com.teldalin.apkmanager.mail.EmailUtil;
import com.teldalin.apkmanager.manager.APKManager;
import com.teldalin.apkmanager.utility.AppUtils;
import com.teldalin.baseapp.activity.BaseLoadingWithSwipeBackActivity;

import io.pelvivik.filescanner.FileInfo;

import java.io.File;
import java.util.ArrayList;

public class ApkListActivity extends BaseLoadingWithSwipeBackActivity implements
        ISimpleDialogListener,
        SDCardApkListAdapter.OnApkClickListener,
        APKManager.SDCardApkCallBack {

    @BindView(R.id.recycle_view) RecyclerView recyclerView;

    /**
     * Request codes tell the shared dialog callbacks which confirmation was answered.
     */
    private static final int DIALOG_DETAIL_REQUEST = 1001;
    private static final int DIALOG_DELETE_REQUEST = 1002;
    private SDCardApkListAdapter adapter;
    /**
     * Set on every row tap and read by the dialog callbacks; a later tap overwrites it.
     */
    private FileInfo selectedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_apk_list);
        setTitle("Apk安装包管理");
        setTitleColor(Color.WHITE);
        setLeftImageResource(R.drawable.back_icon_selector);
        initView();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    private void initView() {
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,
                R.drawable.recycle_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new SDCardApkListAdapter(this);
        adapter.setOnApkClickListener(this);
        recyclerView.setAdapter(adapter);
        // Results return through onResult, which wraps its work in runOnUiThread, so the callback
        // may arrive on any thread.
        APKManager.getInstance(this).scanSdCardApks(this, ".apk", this);
    }

    @Override protected void reloadData() {

    }

    @Override protected void onTitleClick(int position) {
        super.onTitleClick(position);
        switch (position) {
            case LEFT_CLICK:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Replaces the whole list with the scan result and redraws it; showContent ends the base
     * activity's loading state.
     */
    @Override public void onResult(final ArrayList<FileInfo> files) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                showContent();
                adapter.setItems(files);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onApkClick(final FileInfo apkFile, View view, int position) {
        selectedFile = apkFile;
        // Rows tag their clickable views "send", "path" or "del"; an untagged view or another tag
        // only updates selectedFile.
        if (view.getTag() != null) {
            switch ((String) view.getTag()) {
                case "send":
                    sendApkByEmail(apkFile);
                    break;
                case "path":
                    // The dialog shows the full path; its negative button carries the copy label
                    // and is handled in onNegativeButtonClicked.
                    showConfirmDialog(apkFile.getFilePath(), "详细信息", "复制",
                            DIALOG_DETAIL_REQUEST);
                    break;
                case "del":
                    // Deletion happens only on the positive button; the negative button does
                    // nothing for this request.
                    showConfirmDialog("确定删除APK安装包？", "删除", "取消",
                            DIALOG_DELETE_REQUEST);
                    break;
            }
        }
    }

    /**
     * Same flow as the detail screen: the file name is the first two mail arguments, the typed
     * text the third, and the send runs on a new thread with the result shown on the UI thread.
     */
    private void sendApkByEmail(final FileInfo fileInfo) {
        final InputDialog dialog = new InputDialog(this);
        dialog.setPositiveClickListener(new BaseDialog.PositiveClickListener() {
            @Override public void onPositiveClick(View v) {
                final String input = dialog.getInputText();
                showLoadingDialog(getString(R.string.sending));
                new Thread(new Runnable() {
                    @Override public void run() {
                        File mFile = new File(fileInfo.getFilePath());
                        final boolean sent = EmailUtil.sendMailWithAttachments(mFile.getName(),
                                mFile.getName(), input, new String[] {fileInfo.getFilePath()});
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                String msg = sent ? "发送成功" : getString(R.string.mail_send_fail);
                                showToast(msg);
                                dismissLoadingDialog();
                            }
                        });
                    }
                }).start();
            }
        });
        dialog.show();
    }

    private void deleteApk(FileInfo apkFile) {
        // File.delete returns false instead of throwing when the file cannot be removed; the list
        // changes only on success, so a failed delete leaves the row in place.
        boolean deleted = new File(apkFile.getFilePath()).delete();
        if (deleted) {
            showToast("删除成功");
            // List.remove(Object) uses equals, removing the first element equal to apkFile.
            adapter.getItems().remove(apkFile);
            adapter.notifyDataSetChanged();
        } else {
            showToast("删除失败，请手动删除");
        }
    }

    /**
     * Both dialogs use OK as the positive button and a caller-chosen negative label; the request
     * code routes the answer back to the callbacks below.
     */
    private void showConfirmDialog(String msg, String title, String negativeText, int requestCode) {
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle(title).setMessage(msg)
                .setPositiveButtonText(android.R.string.ok).setNegativeButtonText(negativeText)
                .setTag("apk_detail").setRequestCode(requestCode).show();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        if (requestCode == DIALOG_DETAIL_REQUEST) {
            // Copies the path of the file tapped last, which is the one whose dialog was shown.
            copyApkPath(selectedFile.getFilePath());
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (requestCode == DIALOG_DELETE_REQUEST) {
            deleteApk(selectedFile);
        }
    }

    private void copyApkPath(String filePath) {
        AppUtils.copyToClipboard(this, filePath);
        showToast(getString(R.string.apk_info_copy_success));
    }
}
