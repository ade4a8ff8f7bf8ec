/*
 * Builds pager pages as fragments of one class named by the subclass. A fresh fragment is made for
 * each position with that position's argument bundle, and the page count follows the list set with
 * setItems. The state pager base saves and restores the state of pages it destroys.
 */
package com.teldalin.baseapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * FragmentStatePagerAdapter 的基类：每一页的 Fragment 由
 * {@link #getFragmentClassName()} 和 {@link #createArguments(int)} 创建。
 */
public abstract class BaseStatePagerAdapter<T> extends FragmentStatePagerAdapter {

    private ArrayList<T> items;
    private Context context;

    public BaseStatePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate creates the named class through its public no-argument constructor
        // and attaches the bundle as its arguments; for example, position 2 gets
        // createArguments(2).
        return Fragment.instantiate(context, getFragmentClassName(), createArguments(position));
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItemAt(int position) {
        // Null when no list is set; out-of-range positions still throw.
        return items == null ? null : items.get(position);
    }

    // 返回 POSITION_NONE，notifyDataSetChanged() 时重新创建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    protected abstract String getFragmentClassName();

    protected abstract Bundle createArguments(int position);
}
