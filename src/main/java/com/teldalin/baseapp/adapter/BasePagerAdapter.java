/*
 * Drives a ViewPager with plain views. Each page inflates the subclass's layout for its position,
 * is filled by bindView, is added to the container and is returned as its own key object. The
 * views list mirrors the pages currently attached: it grows in instantiateItem and shrinks in
 * destroyItem, so getViews reflects only live pages.
 */
package com.teldalin.baseapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * <pre>
 *     adapter :
 *     ViewPager's Adapter
 * </pre>
 */

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected ArrayList<T> items;
    protected Context context;
    protected ArrayList<View> views;


    public BasePagerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<T>();
        this.views = new ArrayList<View>();
    }

    public void setItems(ArrayList<T> items) {
        // Replaces the list reference without notifying, so attached pages keep the views bound
        // from the old data until they are recreated.
        this.items = items;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so the container's layout params apply while the view is added
        // explicitly below.
        View view = LayoutInflater.from(context).inflate(getLayoutId(position), container, false);
        bindView(view, position);
        container.addView(view);
        // Every instantiated page is appended to views, in creation order, until destroyItem.
        views.add(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    // Removes the page view from the container and from views.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.remove(object);
    }

    public abstract int getLayoutId(int position);

    public abstract void bindView(View convertView,int position);

}
