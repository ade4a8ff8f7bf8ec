/*
 * A RecyclerView that collects header and footer views. When setAdapter runs with at least one of
 * them, it hands them and the caller's adapter to a HeaderViewRecycleViewAdapter and installs that
 * wrapper instead. The choice to wrap is made only inside setAdapter, so headers and footers must
 * be added first. getHeaderViewCount lets RecycleItemTouchHelper skip header rows, and
 * setDividerHeight adds a top gap to rows past the headers.
 */
package com.teldalin.apkmanager.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.teldalin.apkmanager.adapter.HeaderViewRecycleViewAdapter;

import java.util.ArrayList;

public class RefactorRecyclerView extends RecyclerView {

	private Adapter adapter;

	private ArrayList<View> headerViews = new ArrayList<>();
	private ArrayList<View> footerViews = new ArrayList<>();

	public RefactorRecyclerView(Context context) {
		this(context, null);
	}

	public RefactorRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RefactorRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public void addHeaderView(View view) {
		headerViews.add(view);
	}

	public void addFooterView(View view) {
		footerViews.add(view);
	}

	public boolean removeHeaderView(View v) {
		if (headerViews.size() > 0) {
			boolean result = false;
			// The adapter is wrapped only when setAdapter ran after at least one header or footer
			// was added; otherwise the stored adapter is the caller's own and nothing is removed.
			if (adapter instanceof HeaderViewRecycleViewAdapter && ((HeaderViewRecycleViewAdapter) adapter).removeHeaderView(v)) {
				requestLayout();
				result = true;
			}
			return result;
		}
		return false;
	}

	public boolean removeFooterView(View v) {
		if (footerViews.size() > 0) {
			boolean result = false;
			if (adapter instanceof HeaderViewRecycleViewAdapter && ((HeaderViewRecycleViewAdapter) adapter).removeFooterView(v)) {
				requestLayout();
				result = true;
			}
			return result;
		}
		return false;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (footerViews.isEmpty() && headerViews.isEmpty()) {
			this.adapter = adapter;
		} else {
			this.adapter = new HeaderViewRecycleViewAdapter(headerViews, footerViews, adapter);
		}
		super.setAdapter(this.adapter);
	}

	public void setDividerHeight(int height) {
		// Each call adds another decoration and RecyclerView sums their offsets, so two calls with
		// 8 give a 16-pixel gap.
		addItemDecoration(new AppItemDecoration(height));
	}

	public int getHeaderViewCount() {
		return headerViews.isEmpty() ? 0 : headerViews.size();
	}

	/**
	 * 在头部视图之后的条目顶部添加间距
	 */
	private class AppItemDecoration extends RecyclerView.ItemDecoration {

		private int dividerHeight;

		AppItemDecoration(int dividerHeight) {
			this.dividerHeight = dividerHeight;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// With two headers at positions 0 and 1, position 2 gets no gap, and positions 3
			// onward, footers included, get dividerHeight. A view with no adapter position (-1)
			// gets none.
			if (parent.getChildAdapterPosition(view) > headerViews.size()) {
				outRect.top = dividerHeight;
			}
		}
	}
}
