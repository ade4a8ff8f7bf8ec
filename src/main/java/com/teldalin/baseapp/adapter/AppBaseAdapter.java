/*
 * Supplies a ListView adapter over an in-memory list, where subclasses only name a layout per
 * position and fill a view. getView inflates that layout when the list offers no recycled view,
 * then passes either view to bindView, whose return value is what the list shows.
 */
package com.teldalin.baseapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     adapter :
 *
 *     Base ListView adapter: inflates the layout from {@link #getLayoutId(int)}
 *     when no view is recycled and hands it to {@link #bindView(int, View, ViewGroup)}.
 * <pre/>
 *
 */
public abstract class AppBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public AppBaseAdapter(Context context) {
        this.context = context;
        items = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        // Guards against setItems(null); getItem and getItemAt still throw in that case.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever items shift.
        return i;
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list by reference and notifies no observer, so the list redraws only
        // after notifyDataSetChanged.
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        return bindView(i, convertView == null ? LayoutInflater.from(context).inflate(getLayoutId(i), viewGroup, false) : convertView, viewGroup);
    }

    public T getItemAt(int i) {
        return items.get(i);
    }

    protected abstract View bindView(int i, View convertView, ViewGroup viewGroup);

    protected abstract int getLayoutId(int i);

}
