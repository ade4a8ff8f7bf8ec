/*
 * Passes the FragmentManager to BaseFragmentPagerAdapter and adds no behavior of its own.
 */
package com.teldalin.apkmanager.adapter;

import android.support.v4.app.FragmentManager;

import com.teldalin.baseapp.adapter.BaseFragmentPagerAdapter;

public class MainActivityPagerAdapter extends BaseFragmentPagerAdapter
{
	public MainActivityPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}
}
