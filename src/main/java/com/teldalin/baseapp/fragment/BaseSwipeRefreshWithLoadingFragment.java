/*
 * Places a pull-to-refresh layout as the content of the loading fragment's state view and lets
 * subclasses add their own view inside it. createContentView first builds the parent's state
 * layout, sets the refresh layout as CONTENT and then looks it up, so the add and refresh helpers
 * work only after that. It also trims lists by a subclass key, keeping the first item for each
 * key.
 */
package com.teldalin.baseapp.fragment;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.baseapp.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseSwipeRefreshWithLoadingFragment<T> extends BaseLoadingFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View contentView = super.createContentView(inflater, parent);
        // Runs before the lookup below, so the refresh layout is attached when contentView is
        // searched.
        setContentLayout(R.layout.base_swipe_refresh_loading_layout);
        swipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh);
        // The progress indicator cycles through red, then blue.
        swipeRefreshLayout.setColorSchemeColors(Color.RED,Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        return contentView;
    }

    protected void addContentLayout(int childLayoutId) {
        addContentView(LayoutInflater.from(getActivity())
                .inflate(childLayoutId, swipeRefreshLayout, false));
    }

    protected void addContentView(View view) {
        swipeRefreshLayout.addView(view);
    }

    /**
     * Empty default; subclasses reload here and call stopRefresh when done.
     */
    @Override
    public void onRefresh() {

    }

    protected boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    protected void stopRefresh() {
        // The isRefreshing guards make repeated start and stop calls harmless.
        if (isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void startRefresh() {
        if (!isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    protected abstract String getItemKey(T item);

    /**
     * Edits the given list in place through its iterator and returns the same list, so the list
     * must support remove. For example, keys a, b, a, c leave a, b, c. Null or empty input comes
     * back unchanged.
     */
    protected List<T> removeDuplicates(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return datas;
        }
        Set<String> tempSet = new HashSet<String>();
        Iterator<T> iterator = datas.iterator();
        T data;
        while (iterator.hasNext()) {
            data = iterator.next();
            if (tempSet.contains(getItemKey(data))) {
                iterator.remove();
            } else {
                tempSet.add(getItemKey(data));
            }
        }
        return datas;
    }

}
