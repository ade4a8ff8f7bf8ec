/*
 * Shows the app's version name and two actions. Tapping the package entry opens the APK list, and
 * tapping share starts sharing the app.
 */
package com.teldalin.apkmanager.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.utility.IntentUtils;
import com.teldalin.apkmanager.utility.Utils;
import com.teldalin.baseapp.fragment.BaseFragment;

public class WoFragment extends BaseFragment {

    @BindView(R.id.version_name)
    TextView version_name;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_wo, container, false);
        // The bind must come before version_name is used, because ButterKnife fills that field.
        ButterKnife.bind(this, v);
        version_name.setText(Utils.getVersionName(getActivity()));
        return v;
    }

    @OnClick(R.id.apk_package)
    public void findApk() {
        IntentUtils.startApkList(getActivity());
    }

    @OnClick(R.id.shared)
    public void shared() {
        IntentUtils.shareApp(getActivity());
    }
}
