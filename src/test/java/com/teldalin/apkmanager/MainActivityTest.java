/*
 * Drives the main screen end to end: setUp installs a system package with a 2048-byte APK and a
 * user package with a 3 MB APK through AppRunner.install, then AppRunner.start opens the launcher
 * activity, grants its permissions, waits out the splash and opens the screen it starts. Tests
 * read visible texts with AppRunner.texts, switch tabs with selectTab and play gestures with
 * touch. The events of one gesture share the static downTime that its ACTION_DOWN sets, so every
 * gesture must begin with one. Expected totals count the app's own APK beside the two installed
 * ones.
 */
package com.teldalin.apkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.teldalin.apkmanager.activity.MainActivity;
import com.teldalin.apkmanager.canary.AppBlockCanaryContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Start of the current gesture, kept across touch calls so the move and up events of one
     * gesture carry the same down time.
     */
    private static long downTime;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // FLAG_SYSTEM and 2048 bytes make this the only system app, shown as 2.00KB.
        AppRunner.install("com.example.phone", "电话", true, 2048);
        AppRunner.install("com.example.notes", "便签", false, 3 * 1024 * 1024);
        activity = AppRunner.start();
    }

    @Test
    public void eachTabListsItsPackagesUnderACountedHeader() throws Exception {
        assertTrue(activity instanceof MainActivity);
        List<String> all = AppRunner.texts(activity.getWindow().getDecorView());
        assertTrue(all.toString(), all.contains("电话") && all.contains("便签") && all.contains("APK管理器"));
        // The counted header is the second visible text; 3 MB + 2 KB plus the app's own APK gives
        // three apps and a total starting with 3.
        assertTrue(all.toString(), all.get(1).startsWith("全部应用：3 个，共 3.")); // 3 MB + 2 KB + the app's own APK

        selectTab(1);
        List<String> system = AppRunner.texts(activity.getWindow().getDecorView());
        // Only the phone package is a system one: one app, 2048 bytes shown as 2.00KB.
        assertTrue(system.toString(), system.contains("系统应用：1 个，共 2.00KB") && system.contains("电话"));
        assertTrue(system.toString(), !system.contains("便签"));

        // Tab 2 lists the non-system packages, so the notes package shows and the phone package
        // does not.
        selectTab(2);
        List<String> other = AppRunner.texts(activity.getWindow().getDecorView());
        assertTrue(other.toString(), other.contains("便签") && !other.contains("电话"));
    }

    @Test
    public void tabsAndPagerFollowEachOther() throws Exception {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigation_bar);
        // Selecting tab 3 must move the pager to page 3.
        selectTab(3);
        assertEquals(3, pager.getCurrentItem());
        // Low on the pager at 80 % of its height, dragged rightwards from 20 % to 80 % of its
        // width in 140 ms, which pages back by one.
        float y = pager.getHeight() * 0.8f;
        touch(pager, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.2f, y, 0);
        for (int i = 1; i <= 6; i++) {
            touch(pager, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.2f + i * 0.1f), y, i * 20);
        }
        touch(pager, MotionEvent.ACTION_UP, pager.getWidth() * 0.8f, y, 140);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(2, pager.getCurrentItem());
        // The bar must follow the pager's page change as well as the other way round.
        assertEquals(2, bar.getCurrentSelectedPosition());
    }

    @Test
    public void floatingButtonJumpsToTheTopAndWoTabSharesTheAppItself() throws Exception {
        // After idling, 快速定位成功 must show as visible text in the activity's window.
        activity.findViewById(R.id.floating_action).performClick();
        AppRunner.idle();
        assertTrue(AppRunner.texts(activity.getWindow().getDecorView()).contains("快速定位成功"));

        selectTab(3);
        AppRunner.click(activity.getWindow().getDecorView(), "分享应用");
        // The app starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent, so the share
        // is read from inside it.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri apk = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The APK is offered as a content URI under the app's FileProvider authority rather than
        // as a file path.
        assertTrue(apk.toString(), apk.toString().startsWith("content://com.teldalin.apkmanager.fileprovider/"));
        // The URI's path ends with the app's own sourceDir, so the shared file is the app's own
        // APK.
        assertTrue(apk.getPath().endsWith(activity.getApplicationInfo().sourceDir));
    }

    @Test
    public void startLeavesBlockCanaryMonitoringAndTheAdStandInsAnswered() throws Exception {
        assertTrue(BlockCanaryContext.get() instanceof AppBlockCanaryContext);
        assertEquals(2000, BlockCanaryContext.get().provideBlockThreshold());
        // Looper keeps its message Printer in the private mLogging field; a non-null value shows
        // that something, expected here to be BlockCanary, watches main-thread dispatch.
        Field logging = Looper.class.getDeclaredField("mLogging");
        logging.setAccessible(true);
        assertTrue(logging.get(Looper.getMainLooper()) != null);
        // Only the first log under each tag is compared, so any earlier log under ADSPLASH or
        // MainActivity makes this fail.
        assertEquals("ad fail message : no AD_SPLASH ad served for YOUR_MIMO_POSITION_ID",
                ShadowLog.getLogsForTag("ADSPLASH").get(0).msg);
        assertEquals("onAdFailed: no AD_FLOAT_AD ad served for YOUR_AD_POSITION_ID",
                ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }

    @Test
    public void swipeRemovesTheSwipedRowAndDragMovesTheDraggedOne() throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The header row comes first, then one row per app in list order.
        assertEquals("[全部应用：3 个，共 3.71MB, APK管理器, 电话, 便签]", rowTitles(list).toString());

        // Child 2 is the phone row.
        View row = list.getChildAt(2);
        float y = row.getY() + row.getHeight() / 2f;
        // A horizontal swipe from the middle to the left by ten twelfths of the width over 110 ms.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() / 2f, y, 0);
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, list.getWidth() / 2f - i * list.getWidth() / 12f, y, i * 10);
        }
        touch(list, MotionEvent.ACTION_UP, list.getWidth() / 2f - 10 * list.getWidth() / 12f, y, 110);
        // Two seconds let the swipe-away and removal animations end before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("[全部应用：3 个，共 3.71MB, APK管理器, 便签]", rowTitles(list).toString());

        row = list.getChildAt(2);
        float x = list.getWidth() / 2f;
        y = row.getY() + row.getHeight() / 2f;
        // Pressing and idling one second without moving lets the long-press timeout run; the move
        // times below start at 1000 ms to match.
        touch(list, MotionEvent.ACTION_DOWN, x, y, 0);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Ten steps of 0.13 row heights take the row 1.3 rows up, past the row above it.
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y - i * row.getHeight() * 0.13f, 1000 + i * 10);
        }
        touch(list, MotionEvent.ACTION_UP, x, y - row.getHeight() * 1.3f, 1200);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The notes row now sits above the app's own row.
        assertEquals("[全部应用：3 个，共 3.71MB, 便签, APK管理器]", rowTitles(list).toString());
    }

    /** Sends one touch event of a gesture that began when the given action was ACTION_DOWN. */
    private static void touch(View view, int action, float x, float y, long time) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        // Event times are downTime plus the given offset rather than the real clock, so a
        // gesture's speed comes only from the offsets.
        MotionEvent event = MotionEvent.obtain(downTime, downTime + time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Runs what the event posted before the next event is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text of each row on the screen, top to bottom. */
    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Takes the first visible text of each child; a row with none fails with
            // IndexOutOfBoundsException.
            titles.add(AppRunner.texts(list.getChildAt(i)).get(0));
        }
        return titles;
    }

    private void selectTab(int position) throws InterruptedException {
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigation_bar);
        // The item container comes from the bar library's own resource ids; its children are the
        // tabs in order.
        ViewGroup tabs = bar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        View tab = tabs.getChildAt(position);
        tab.performClick();
        AppRunner.idle();
    }
}
