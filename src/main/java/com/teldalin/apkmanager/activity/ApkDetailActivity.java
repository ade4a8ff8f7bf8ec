/*
 * Shows one installed app's details from an APKInfo passed as the "apkInfo" intent extra: icon,
 * name and version in a header, and a list of label/value maps built by
 * AppUtils.collectAnnotatedValues. Four button handlers, bound by ButterKnife through @OnClick,
 * share, uninstall, launch or email the package, and a footer button copies every listed entry to
 * the clipboard. The apkInfo field is set in initView before any handler can run; when the extra
 * is missing the activity finishes at once. Every finish posts an ApkDetailEvent carrying apkInfo
 * on the default EventBus for its subscribers.
 */
package com.teldalin.apkmanager.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.adapter.ApkDetailAdapter;
import com.teldalin.apkmanager.dialog.BaseDialog;
import com.teldalin.apkmanager.dialog.InputDialog;
import com.teldalin.apkmanager.entity.APKInfo;
import com.teldalin.apkmanager.event.ApkDetailEvent;
import com.teldalin.apkmanager.mail.EmailUtil;
import com.teldalin.apkmanager.manager.APKManager;
import com.teldalin.apkmanager.utility.AppUtils;
import com.teldalin.apkmanager.utility.IntentUtils;
import com.teldalin.apkmanager.utility.Utils;
import com.teldalin.apkmanager.widget.RefactorRecyclerView;
import com.teldalin.apkmanager.widget.TypefaceTextView;
import com.teldalin.baseapp.activity.BaseSwipeBackActivity;
import com.teldalin.baseapp.adapter.BaseRecycleAdapter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApkDetailActivity extends BaseSwipeBackActivity implements
        BaseRecycleAdapter.OnItemClickListener<ApkDetailAdapter.ApkDetailViewHolder> {

    /**
     * Filled by ButterKnife.bind in initView; binding throws if the layout lacks any of these ids.
     */
    @BindView(R.id.apk_detail_list_item) RefactorRecyclerView mRecyclerView;
    @BindView(R.id.apk_icon) ImageView mApkIcon;
    @BindView(R.id.apk_name) TypefaceTextView mApkName;
    @BindView(R.id.apk_version) TypefaceTextView mApkVersion;

    /**
     * Read from the intent in initView; every click handler dereferences it, so they rely on
     * initView having passed its null check.
     */
    private APKInfo apkInfo;
    private ApkDetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be in place before initView binds views, which is why initView
        // runs last.
        inflateContentLayout(R.layout.activity_apk_detail);
        setTitle(getString(R.string.apk_detail_info));
        setTitleColor(Color.WHITE);
        setLeftImageResource(R.drawable.back_icon_selector);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        // The launcher must put a Parcelable APKInfo under the key "apkInfo"; without it the
        // screen finishes and no views are filled.
        apkInfo = getIntent().getParcelableExtra("apkInfo");
        if (apkInfo == null) {
            finish();
            return;
        }

        Drawable drawable = APKManager.getInstance(this).getAppIcon(getPackageManager(),
                apkInfo.getApkPackage());
        mApkIcon.setImageDrawable(drawable);
        mApkName.setText(apkInfo.getApkName());
        // Version name followed by the numeric code, e.g. name "1.2.0" and code 12 gives "1.2.0
        // (版本号: 12)"; %d requires getVersionCode to return an integer type.
        mApkVersion.setText(apkInfo.getVersionName() + String.format(" (版本号: %d)",
                apkInfo.getVersionCode()));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Item changes never resize the list itself, so RecyclerView can skip relayout of its own
        // bounds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setDividerHeight(20);

        View footerView = LayoutInflater.from(this).inflate(
                R.layout.apk_detail_footer_view, mRecyclerView, false);
        // The footer's copy button reports to this activity's onClick, which picks copyApkInfo by
        // view id.
        footerView.findViewById(R.id.copy_apk_info).setOnClickListener(this);
        mRecyclerView.addFooterView(footerView);

        adapter = new ApkDetailAdapter(this);
        // Each item is a Map from label to value; copyApkInfo depends on that shape.
        adapter.setItems(AppUtils.collectAnnotatedValues(this, apkInfo));
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Installation is checked at click time, since the package can be removed while this screen is
     * open.
     */
    @OnClick(R.id.apk_shared) public void apkShared() {
        if (Utils.isAppInstalled(this, apkInfo.getApkPackage())) {
            IntentUtils.shareApk(this, apkInfo);
        } else  {
            showToast(getString(R.string.apk_unistalled));
        }
    }

    /**
     * Checks run in order: system apps and this app's own package are refused first, so uninstall
     * is only requested for an installed, non-system, other package.
     */
    @OnClick(R.id.apk_uninstall) public void apkUninstall() {
        if (APKManager.getInstance(this).isSystemApp(apkInfo.getPackageInfo())) {
            showToast(getString(R.string.system_app_no_uninstall));
        } else if (apkInfo.getApkPackage().equals(getPackageName())) {
            showToast(getString(R.string.no_uninstall));
        } else if (Utils.isAppInstalled(this, apkInfo.getApkPackage())) {
            IntentUtils.uninstallApp(this, apkInfo.getApkPackage());
        } else  {
            showToast(getString(R.string.apk_unistalled));
        }
    }

    /**
     * System apps are refused; for this app's own package only a toast is shown, since it is
     * already running.
     */
    @OnClick(R.id.apk_open) public void openApk() {
        if (APKManager.getInstance(this).isSystemApp(apkInfo.getPackageInfo())) {
            showToast(getString(R.string.system_app_no_open));
        } else if (apkInfo.getApkPackage().equals(getPackageName())) {
            showToast(getString(R.string.opening));
        } else {
            IntentUtils.launchApp(this, apkInfo.getApkPackage());
        }
    }

    /**
     * Sends the APK file at getApkPath as an attachment, with the app name as the first two mail
     * arguments and the dialog's typed text as the third.
     */
    @OnClick(R.id.apk_send) public void mailSend() {
        final InputDialog dialog = new InputDialog(this);
        dialog.setPositiveClickListener(new BaseDialog.PositiveClickListener() {
            @Override public void onPositiveClick(View v) {
                final String input = dialog.getInputText();
                showLoadingDialog(getString(R.string.sending));
                // Sending runs on a new thread so the UI stays responsive; the result comes back
                // through runOnUiThread because the toast and loading dialog must be touched on
                // the UI thread.
                new Thread(new Runnable() {
                    @Override public void run() {
                        final boolean sent = EmailUtil.sendMailWithAttachments(apkInfo.getApkName(),
                                apkInfo.getApkName(), input, new String[] {apkInfo.getApkPath()});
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

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The event is posted on every finish, including the early exit from initView, and carries
     * whatever apkInfo holds at that point.
     */
    @Override public void finish() {
        super.finish();
        EventBus.getDefault().post(new ApkDetailEvent(apkInfo));
    }

    /**
     * The left title-bar icon acts as back; other positions get only the base behaviour.
     */
    @Override protected void onTitleClick(int position) {
        super.onTitleClick(position);
        switch (position) {
            case LEFT_CLICK:
                super.onBackPressed();
                break;
        }
    }

    /**
     * The base handler runs first, then the footer's copy button is matched by id.
     */
    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.copy_apk_info:
                copyApkInfo();
                break;
        }
    }

    /**
     * Builds one "key: value" line per map entry across all items, each ended by CRLF; e.g. an
     * item {"Package": "com.a"} adds "Package: com.a\r\n", and the whole text goes to the
     * clipboard.
     */
    private void copyApkInfo() {
        StringBuilder text = new StringBuilder();
        // The cast is needed because getItems is used without the Map element type.
        for (Map<String, Object > map : (Iterable<Map<String, Object>>) adapter.getItems()) {
            for (String key : map.keySet()) {
                text.append(key + ": " + map.get(key).toString() + "\r\n");
            }
        }
        AppUtils.copyToClipboard(this, text.toString());
        showToast(getString(R.string.apk_info_copy_success));
    }

    /**
     * Item taps do nothing here.
     */
    @Override
    public void onItemClick(ApkDetailAdapter.ApkDetailViewHolder holder, int itemPosition) {

    }
}
