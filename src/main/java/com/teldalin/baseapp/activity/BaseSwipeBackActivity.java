/*
 * Adds edge-swipe-to-close behaviour to the base activity through the SwipeBackLayout library's
 * SwipeBackActivityHelper. onCreate computes an SDK-based flag that picks the background and scrim
 * colors, creates the helper, and enables the gesture from isSwipeBackEnabled. onPostCreate
 * attaches the helper only when that method returns true. getSwipeBackLayout and every method
 * built on it need the helper, so none of them may be called before onCreate creates it.
 */
package com.teldalin.baseapp.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * 创建带有滑动消失效果的Activity
 */
public abstract class BaseSwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper swipeBackHelper;
    private boolean swipeBackEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True from Lollipop onward except API 26. For example, API 28 gives a transparent
        // background and scrim, while API 26 or 19 gives white.
        swipeBackEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O;
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate(swipeBackEnabled ? Color.TRANSPARENT : Color.WHITE);
        getSwipeBackLayout().setScrimColor(swipeBackEnabled ? Color.TRANSPARENT : Color.WHITE);
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // The gesture and onPostCreate follow the overridable isSwipeBackEnabled, while the
        // colors use the private flag.
        setSwipeBackEnable(isSwipeBackEnabled());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSwipeBackEnabled()) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        // The helper is still null while BaseActivity.onCreate looks up its views, so the fallback
        // is skipped then; later lookups that fail ask the helper instead.
        if (v == null && swipeBackHelper != null)
            return (T) swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    protected boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
