/*
 * Adds a loading layout into the base container and drives a MultiStateView in it between the
 * loading, content, error and empty states. The view starts in LOADING. Subclasses supply the
 * content view, switch states as their data arrives, and implement onErrorRetry, which a tap on
 * the error view triggers after the state goes back to LOADING.
 */
package com.teldalin.baseapp.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.teldalin.baseapp.R;
import com.teldalin.baseapp.widget.MultiStateView;

/**
 * 带加载载后后显示内容布局
 */
public abstract class BaseLoadingActivity extends BaseActivity {

	private MultiStateView stateView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after BaseActivity.onCreate, so the container it inflates into already exists.
		inflateContentLayout(R.layout.base_loading_activity_layout);
		initStateView();
	}

	private void initStateView() {
		stateView = findViewById(R.id.multi_state_view);
		stateView.setViewState(MultiStateView.ViewState.LOADING);
		stateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(this);
	}

	protected void setContentLayout(@LayoutRes int layoutRes) {
		// Inflating with stateView as parent but not attached gives the content root matching
		// layout params; the state view then takes it as the CONTENT view.
		showContentView(LayoutInflater.from(this).inflate(layoutRes, stateView, false));
	}

	protected void showContentView(View contentView) {
		stateView.setViewForState(contentView, MultiStateView.ViewState.CONTENT);
	}

	protected void showLoading() {
		stateView.setViewState(MultiStateView.ViewState.LOADING);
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

	protected MultiStateView.ViewState getViewState() {
		return stateView.getViewState();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == stateView.getView(MultiStateView.ViewState.ERROR)) {
			showLoading();
			onErrorRetry();
		}
	}

	/**
	 * Error 的时候点击重试
	 */
	protected abstract void onErrorRetry();
}
