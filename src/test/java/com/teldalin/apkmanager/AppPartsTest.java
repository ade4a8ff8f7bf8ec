/*
 * Checks single parts of the app under Robolectric, each test building only what it needs: a
 * DebugActivity started with a text extra, the DialogUtils normal dialog, the ad id provider and
 * plugin tracker, DeviceUtils.formatSize, the SplashActivity delay, RefactorRecyclerView headers
 * and the views BasePagerAdapter holds. Screens are read and tapped through AppRunner.texts,
 * AppRunner.click and AppRunner.idle. A dialog or other posted work is therefore only checked
 * after the main looper has run.
 */
package com.teldalin.apkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.apkmanager.activity.DebugActivity;
import com.teldalin.apkmanager.activity.SplashActivity;
import com.teldalin.apkmanager.dialog.DialogUtils;
import com.teldalin.apkmanager.widget.RefactorRecyclerView;
import com.teldalin.baseapp.adapter.BasePagerAdapter;
import com.teldalin.baseapp.utility.DeviceUtils;
import com.xiaomi.ad.adid.AdIdProvider;
import com.xiaomi.ad.tracker.PluginTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {

    @Test
    public void debugScreenShowsItsTextAndNormalDialogButtonsCloseIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("text", "调试信息");
        Activity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        // AppRunner.texts keeps only visible, non-blank TextView texts, so a one-element list
        // means the extra is shown and nothing else with text is.
        assertEquals(List.of("调试信息"), AppRunner.texts(activity.getWindow().getDecorView()));

        // Each button is tried on a fresh dialog, since the first pass closes its dialog.
        for (String button : new String[] {"取消", "确定"}) {
            DialogUtils.showNormalDialog(activity);
            // idle runs the main looper twenty times with short sleeps, so anything the show posts
            // has run before the latest dialog is read.
            AppRunner.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // click taps the innermost clickable view under the dialog's window that shows this
            // text, then idles again, so isShowing below sees the dismissal.
            AppRunner.click(dialog.getWindow().getDecorView(), button);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void adIdAndTrackerReachThePluginThroughTheSdk() {
        AdIdProvider provider = AdIdProvider.AdIdFactory.create(getClass().getClassLoader());
        String id = provider.getAdId();
        assertTrue(id.length() > 0);
        // A repeated call must return the same id.
        assertEquals(id, provider.getAdId());
        provider.destroy();

        PluginTracker.getInstance().trackMessage(RuntimeEnvironment.getApplication(), "splash", "shown");
        // The tracker is expected to log its two arguments as "name: message" under the tag
        // TrackerImpl; only the first log under that tag is compared.
        assertEquals("splash: shown", ShadowLog.getLogsForTag("TrackerImpl").get(0).msg);
    }

    @Test
    public void sizesAreWrittenInTheLargestUnitBelowTheirValue() {
        // Below 1024 the value stays in bytes without decimals (1023 gives 1023B); from 1024 on it
        // is divided by 1024 per unit and shown with two decimals.
        assertEquals("0B", DeviceUtils.formatSize(0));
        assertEquals("1023B", DeviceUtils.formatSize(1023));
        assertEquals("1.00KB", DeviceUtils.formatSize(1024));
        // 1536 × 1024 = 1572864 bytes, which is 1536 KB and so 1.50 MB.
        assertEquals("1.50MB", DeviceUtils.formatSize(1536L * 1024));
        // 2048 GB stays in GB, so GB is the largest unit written.
        assertEquals("2048.00GB", DeviceUtils.formatSize(2048L * 1024 * 1024 * 1024));
    }

    @Test
    public void backDuringTheSplashDelayOpensNoMainScreen() {
        // Granted before setup, as AppRunner.launch would otherwise do by answering the requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed while the delay is still pending, and the activity is torn down before
        // any looper time passes.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Three seconds of main-looper time, the same wait AppRunner.start gives the splash, let
        // any delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // A null next started activity means the delayed step opened no screen.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void headersKeepTheirOrderAfterAJumpToTheTopAndAPlainListRemovesNone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RefactorRecyclerView list = new RefactorRecyclerView(host);
        LinearLayoutManager layout = new LinearLayoutManager(host);
        list.setLayoutManager(layout);
        TextView first = new TextView(host);
        TextView second = new TextView(host);
        first.setText("头一");
        second.setText("头二");
        // Headers are added in this order and must come back as positions 0 and 1.
        list.addHeaderView(first);
        list.addHeaderView(second);
        list.setAdapter(rows(host, 50));
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Scrolling 20000 pixels down takes both headers far off screen before the jump back.
        list.scrollBy(0, 20000);
        // Jumps straight to position 0 with no smooth scroll; the idle after it lets the new
        // layout run.
        layout.scrollToPositionWithOffset(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // assertSame requires the very view objects that were added, at their original positions.
        assertSame(first, layout.findViewByPosition(0));
        assertSame(second, layout.findViewByPosition(1));

        // This list gets no layout manager, and its adapter is set before the header is added.
        RefactorRecyclerView plain = new RefactorRecyclerView(host);
        plain.setAdapter(rows(host, 1));
        View header = new TextView(host);
        plain.addHeaderView(header);
        // removeHeaderView must report false here, so nothing is counted as removed.
        assertFalse(plain.removeHeaderView(header));
    }

    @Test
    public void pagerAdapterHoldsOnlyThePagesThePagerKeeps() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        BasePagerAdapter<String> adapter = new BasePagerAdapter<String>(host) {
            @Override
            public int getLayoutId(int position) {
                // simple_list_item_1 has a TextView as its root, which is why bindView can cast
                // convertView.
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindView(View convertView, int position) {
                ((TextView) convertView).setText(getItemAt(position));
            }
        };
        // Five pages; the immutable List.of is copied into an ArrayList before it is handed over.
        adapter.setItems(new ArrayList<>(List.of("一", "二", "三", "四", "五")));
        pager.setAdapter(adapter);
        host.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Moves one page at a time to the last and back to the first without animation; with
        // ViewPager's default offscreen limit of one, pages keep leaving and re-entering the kept
        // range.
        for (int page : new int[] {1, 2, 3, 4, 3, 2, 1, 0}) {
            pager.setCurrentItem(page, false);
        }
        // The adapter must hold exactly as many views as the pager has children once the walk ends
        // on page 0.
        assertEquals(pager.getChildCount(), adapter.getViews().size());
        for (View page : adapter.getViews()) {
            // Every view the adapter still holds must be attached to this pager, so destroyed
            // pages are not kept.
            assertSame(pager, page.getParent());
        }
    }

    /** An adapter of the given number of text rows. */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(Context context, int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(new TextView(context)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("行" + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }
}
