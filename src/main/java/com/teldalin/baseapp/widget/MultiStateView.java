/*
 * FrameLayout that keeps one child per state in an EnumMap. setViewState shows the child for the
 * current state and hides the rest with GONE. The constructor inflates the loading, error and
 * empty views. A CONTENT view exists only after setViewForState(view, CONTENT), and until then
 * CONTENT hides all three. Children added from XML are not in the map, so state changes do not
 * affect them.
 */
package com.teldalin.baseapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.teldalin.baseapp.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * 按状态显示内容、加载、错误或空视图，同一时间只显示当前状态的视图
 */
public class MultiStateView extends FrameLayout {

	public enum ViewState {
		CONTENT, LOADING, ERROR, EMPTY
	}

	private final Map<ViewState, View> views = new EnumMap<ViewState, View>(ViewState.class);
	/**
	 * Starts as CONTENT, so the three inflated views are hidden from the start.
	 */
	private ViewState viewState = ViewState.CONTENT;

	public MultiStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false, so inflate returns the layout's own root, still detached, for
		// setViewForState to add; passing this only supplies its layout params.
		setViewForState(inflater.inflate(R.layout.multi_state_loading, this, false), ViewState.LOADING);
		setViewForState(inflater.inflate(R.layout.multi_state_error, this, false), ViewState.ERROR);
		setViewForState(inflater.inflate(R.layout.multi_state_empty, this, false), ViewState.EMPTY);
	}

	public void setViewState(ViewState state) {
		viewState = state;
		for (Map.Entry<ViewState, View> entry : views.entrySet()) {
			// GONE rather than INVISIBLE, so hidden views take no space. States with no view are
			// simply not visited.
			entry.getValue().setVisibility(entry.getKey() == state ? View.VISIBLE : View.GONE);
		}
	}

	public ViewState getViewState() {
		return viewState;
	}

	public View getView(ViewState state) {
		// Null for a state that has no view yet, such as CONTENT before one is set.
		return views.get(state);
	}

	/**
	 * 替换某个状态的视图
	 */
	public void setViewForState(View view, ViewState state) {
		// A replaced view is removed from the layout so that two views for one state are never
		// both attached.
		View old = views.put(state, view);
		if (old != null) {
			removeView(old);
		}
		// The new view is added as the last child, so it draws above the earlier ones.
		addView(view);
		// Reapplies the current state so the new view gets the right visibility at once.
		setViewState(viewState);
	}
}
