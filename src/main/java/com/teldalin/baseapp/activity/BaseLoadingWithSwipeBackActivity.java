/*
 * Puts a MultiStateView layout into the base container on top of the swipe-back base, starts it in
 * LOADING, and switches it to content, error or empty when the subclass asks. A tap on the error
 * view returns it to LOADING and calls reloadData, and isSwipeBackEnabled is overridden to return
 * true.
 */
package com.teldalin.baseapp.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.teldalin.baseapp.R;
import com.teldalin.baseapp.widget.MultiStateView;

/**
 * 带滑动返回和可重载的activity
 */
public abstract class BaseLoadingWithSwipeBackActivity extends BaseSwipeBackActivity {

    private MultiStateView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseSwipeBackActivity.onCreate has already set up the container and the swipe-back
        // helper, so the inflation and the lookup below both find their targets.
        inflateContentLayout(R.layout.base_loading_state_layout);
        initStateView();
    }

    private void initStateView() {
        // This lookup goes through BaseSwipeBackActivity.findViewById, which falls back to
        // swipeBackHelper.findViewById(id) when the normal lookup returns null.
        stateView = findViewById(R.id.multi_state_view);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        stateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(this);
    }

    protected void setContentLayout(@LayoutRes int layoutRes) {
        // The state view is used only for layout params; the inflated view is not attached until
        // setViewForState takes it as the CONTENT view.
        showContentView(LayoutInflater.from(this).inflate(layoutRes, stateView, false));
    }

    protected void showContentView(View contentView) {
        stateView.setViewForState(contentView, MultiStateView.ViewState.CONTENT);
    }

    protected void showContent() {
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    protected void showError() {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    protected void showEmpty() {
        stateView.setViewState(MultiStateView.ViewState.EMPTY);
    }

    protected void showLoading() {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    protected MultiStateView.ViewState getViewState() {
        return stateView.getViewState();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == stateView.getView(MultiStateView.ViewState.ERROR)) {
            // The state goes back to LOADING before reloadData, so the subclass only has to move
            // it on to content, error or empty when done.
            showLoading();
            reloadData();
        }
    }

    /**
     * Enables the gesture, and attaches its layout in onPostCreate, on every SDK level, while the
     * scrim color still follows the base class's SDK-derived flag.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 重新初始化数据和页面
     */
    protected abstract void reloadData();
}
