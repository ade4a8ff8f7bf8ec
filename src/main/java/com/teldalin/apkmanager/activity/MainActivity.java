/*
 * Hosts the home screen: four fragments in a ViewPager kept in step with a four-tab bottom
 * navigation bar, plus analytics setup and a floating ad. onCreate inflates the layout first
 * because the pager and bar lookups need it, then starts analytics, builds the pager and the tab
 * bar, and loads the ad. Page swipes select the matching tab and tab taps move the pager without
 * animation, so the fragment list and the tab items must stay in the same order. Resume and pause
 * are reported to the analytics agent.
 */
package com.teldalin.apkmanager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.adapter.MainActivityPagerAdapter;
import com.teldalin.apkmanager.fragment.AllApkFragment;
import com.teldalin.apkmanager.fragment.OtherApkFragment;
import com.teldalin.apkmanager.fragment.SystemApkFragment;
import com.teldalin.apkmanager.fragment.WoFragment;
import com.teldalin.apkmanager.utility.Utils;
import com.teldalin.baseapp.activity.BaseActivity;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.FloatAd;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        BottomNavigationBar.OnTabSelectedListener {

    private static final String TAG = "MainActivity";
    private ViewPager viewPager;
    /**
     * Index i holds the page for tab i; the pager adapter shows them in this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;
    private BottomNavigationBar bottomNavigationBar;
    private IAdWorker floatAdWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(R.layout.activity_main);
        setTitleById(R.string.app_name);
        setTitleColor(getResources().getColor(R.color.white));
        initUmeng();
        initViewPager();
        initBottomNavigationBar();
        loadFloatAd();
    }

    @Override protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private void initUmeng() {
        // The channel comes from the manifest meta-data key UMENG_CHANNEL, the app key from string
        // resources.
        String channel = Utils.getMetaDataValue(this, "UMENG_CHANNEL");
        MobclickAgent.startWithConfigure(new MobclickAgent.
                UMAnalyticsConfig(this, getString(R.string.app_key_umeng), channel));
        // Uncaught exceptions are collected by the analytics agent as well.
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    private void initViewPager() {
        Fragment firstFragment = new AllApkFragment();
        Fragment secondFragment = new SystemApkFragment();
        Fragment thirdFragment = new OtherApkFragment();
        Fragment fourthFragment = new WoFragment();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);
        viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(this);
        // The limit equals the page count, so once loaded all four fragments are kept instead of
        // being destroyed when off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        MainActivityPagerAdapter pagerAdapter = new MainActivityPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    private void switchFragment(Fragment fragment) {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
        }
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.contain, fragment).commit();
        }
        currentFragment = fragment;
    }

    private void initBottomNavigationBar() {
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setTabSelectedListener(this);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // Tabs are added in the same order as the fragments; initialise must come last to build
        // the bar, starting on tab 0.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_all_apk_24dp,
                getString(R.string.app_all)).setActiveColorResource(R.color.colorPrimary))
                .addItem(new BottomNavigationItem(R.drawable.ic_system_apk_24dp,
                        getString(R.string.app_system)).setActiveColorResource(R.color.colorPrimary))
                .addItem(new BottomNavigationItem(R.drawable.ic_other_apk_24dp,
                        getString(R.string.app_other)).setActiveColorResource(R.color.colorPrimary))
                .addItem(new BottomNavigationItem(R.drawable.ic_person_black_24dp, "我的").setActiveColorResource(R.color.colorPrimary))
                .setFirstSelectedPosition(0).initialise();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bottom bar in step when the user swipes between pages.
        bottomNavigationBar.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onTabSelected(int position) {
        // false turns off the smooth scroll, so a tab tap jumps straight to its page.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the agent can track when this screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates a float ad worker attached to the decor view, with listener callbacks that only log,
     * then requests an ad. The two steps have separate try blocks: if creating the worker throws,
     * the field stays null and the exception from the load call is caught by the second block, so
     * a failed ad never stops startup.
     */
    private void loadFloatAd() {
        // 浮窗广告
        try {
            floatAdWorker = AdWorkerFactory.getAdWorker(MainActivity.this,
                    (ViewGroup) getWindow().getDecorView(),
                    new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.e(TAG, "onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.e(TAG, "onAdFailed: " + s);
                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.e(TAG, "onAdLoaded: " + i);
                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.e(TAG, "onStimulateSuccess");
                        }
                    }, AdType.AD_FLOAT_AD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set on the ad class itself, placing the float ad at the left edge, vertically centred.
        FloatAd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        try {
            floatAdWorker.load("YOUR_AD_POSITION_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
