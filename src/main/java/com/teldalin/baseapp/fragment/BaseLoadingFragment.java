/*
 * Adds a multi-state area (loading, error, empty, content) inside BaseFragment's container.
 * createContentView inflates the state layout, starts it in LOADING and routes taps on the error
 * view to this fragment's onClick, which switches back to loading and calls onRetry. Subclasses
 * supply content with setContentLayout or setContentView and then move between states; all of
 * these need createContentView to have run first.
 */
package com.teldalin.baseapp.fragment;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.baseapp.R;
import com.teldalin.baseapp.widget.MultiStateView;

/**
 * 包含加载状态的Fragment
 */
public abstract class BaseLoadingFragment extends BaseFragment {

    private MultiStateView stateView;
    private TextView emptyMessageView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View contentView = inflater.inflate(R.layout.base_loading_fragment_layout, parent, false);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        stateView = contentView.findViewById(R.id.multi_state_view);
        emptyMessageView = stateView.findViewById(R.id.empty_message);
        // Starts in LOADING, so nothing else shows before the first result.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        stateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(this);
    }

    protected void setContentLayout(int contentLayout) {
        // Inflated against stateView to get its layout params but not attached; setViewForState
        // places it.
        setContentView(LayoutInflater
                .from(getActivity())
                .inflate(contentLayout, stateView, false));
    }

    protected void setContentView(View view) {
        stateView.setViewForState(view, MultiStateView.ViewState.CONTENT);
    }

    protected void showError() {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    protected void showLoading() {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    protected void showEmpty() {
        stateView.setViewState(MultiStateView.ViewState.EMPTY);
    }

    protected void showContent() {
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    protected MultiStateView.ViewState getViewState() {
        return stateView.getViewState();
    }

    protected void setEmptyMessage(String emptyMessage) {
        emptyMessageView.setText(emptyMessage);
    }

    protected void setEmptyMessageColor(int color) {
        emptyMessageView.setTextColor(color);
    }

    protected void setEmptyMessageTextSize(float textSize) {
        // The value is in sp; for example, 14f gives 14sp, scaled by the user's font setting.
        emptyMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public void onClick(View v) {
        // Only the error view triggers a retry; other clicks are ignored unless a subclass
        // overrides this method.
        if (v == stateView.getView(MultiStateView.ViewState.ERROR)) {
            showLoading();
            onRetry();
        }
    }

    protected abstract void onRetry();

}
