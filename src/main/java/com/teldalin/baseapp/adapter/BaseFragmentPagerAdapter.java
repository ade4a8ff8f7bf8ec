/*
 * Feeds a ViewPager from a fragment list handed in with setFragments, and reports zero pages while
 * that list is null.
 */
package com.teldalin.baseapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * PagerAdapter backed by a list of fragments set with {@link #setFragments(ArrayList)}.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // A null or empty list yields null, but getCount is then zero, so the pager has no page to
        // ask for.
        return fragments == null || fragments.isEmpty() ? null : fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed on notifyDataSetChanged, so a replaced list is
        // read again.
        return POSITION_NONE;
    }
}
