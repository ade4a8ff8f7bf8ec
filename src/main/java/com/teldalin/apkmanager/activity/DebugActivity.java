/*
 * Shows a screen with no title bar whose single text view displays the "text" string extra of the
 * launching intent; without that extra the view shows nothing.
 */
package com.teldalin.apkmanager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;

import com.teldalin.apkmanager.R;
import com.teldalin.baseapp.activity.BaseActivity;

public class DebugActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(R.layout.activity_debug);
        initView();
    }

    private void initView() {
        // The view id must exist in activity_debug, which is inflated in onCreate before this
        // runs.
        AppCompatTextView textView = findViewById(R.id.text_view);
        textView.setText(getIntent().getStringExtra("text"));
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
