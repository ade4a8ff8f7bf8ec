package com.teldalin.apkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.teldalin.apkmanager.activity.DebugActivity;
import com.teldalin.apkmanager.dialog.DialogUtils;
import com.teldalin.baseapp.utility.DeviceUtils;
import com.xiaomi.ad.adid.AdIdProvider;
import com.xiaomi.ad.tracker.PluginTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {

    @Test
    public void debugScreenShowsItsTextAndNormalDialogButtonsCloseIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("text", "调试信息");
        Activity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        assertEquals(List.of("调试信息"), AppRunner.texts(activity.getWindow().getDecorView()));

        for (String button : new String[] {"取消", "确定"}) {
            DialogUtils.showNormalDialog(activity);
            AppRunner.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            AppRunner.click(dialog.getWindow().getDecorView(), button);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void adIdAndTrackerReachThePluginThroughTheSdk() {
        AdIdProvider provider = AdIdProvider.AdIdFactory.create(getClass().getClassLoader());
        String id = provider.getAdId();
        assertTrue(id.length() > 0);
        assertEquals(id, provider.getAdId());
        provider.destroy();

        PluginTracker.getInstance().trackMessage(RuntimeEnvironment.getApplication(), "splash", "shown");
        assertEquals("splash: shown", ShadowLog.getLogsForTag("TrackerImpl").get(0).msg);
    }

    @Test
    public void sizesAreWrittenInTheLargestUnitBelowTheirValue() {
        assertEquals("0B", DeviceUtils.formatSize(0));
        assertEquals("1023B", DeviceUtils.formatSize(1023));
        assertEquals("1.00KB", DeviceUtils.formatSize(1024));
        assertEquals("1.50MB", DeviceUtils.formatSize(1536L * 1024));
        assertEquals("2048.00GB", DeviceUtils.formatSize(2048L * 1024 * 1024 * 1024));
    }
}
