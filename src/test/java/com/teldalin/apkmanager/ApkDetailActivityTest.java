/*
 * Robolectric tests of the app detail screen, which is reached by tapping a row on the main
 * screen. setUp registers two fake packages and starts the main activity. Each test opens a detail
 * screen by its label, then drives it by visible button text through AppRunner and checks the
 * result. The checks cover the listed fields, the clipboard copy, the share, open and uninstall
 * intents, the refusals for a system app and for this app, mail to a local GreenMail server, and
 * closing by a swipe from the left edge.
 */
package com.teldalin.apkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.icegreen.greenmail.util.GreenMail;
import com.teldalin.apkmanager.activity.ApkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ApkDetailActivityTest {

    private Activity main;

    @Before
    public void setUp() throws Exception {
        // A system package of 2048 bytes and a user package of 30000 bytes; only the user one may
        // be opened or uninstalled.
        AppRunner.install("com.example.phone", "电话", true, 2048);
        AppRunner.install("com.example.notes", "便签", false, 30000);
        main = AppRunner.start();
    }

    private Activity openDetail(String label) throws Exception {
        AppRunner.click(main.getWindow().getDecorView(), label);
        // The started activity must be the detail screen, otherwise the row tap went elsewhere.
        Activity detail = AppRunner.next(main);
        assertTrue(detail instanceof ApkDetailActivity);
        return detail;
    }

    @Test
    public void rowOpensDetailWithVersionAndFieldsThatCopyCopies() throws Exception {
        Activity detail = openDetail("便签");
        List<String> texts = AppRunner.texts(detail.getWindow().getDecorView());
        // "29.30KB" is the 30000-byte package through formatSize: 30000 / 1024 = 29.296875,
        // rounded to two places.
        assertTrue(texts.toString(), texts.containsAll(List.of("应用详情", "便签", "2.1 (版本号: 21)",
                "更新时间", "大小", "29.30KB", "签名", "包名", "com.example.notes")));

        AppRunner.click(detail.getWindow().getDecorView(), "复制信息");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text holds one "label: value" line per field, each ending in CRLF.
        assertTrue(copied, copied.contains("大小: 29.30KB\r\n") && copied.contains("包名: com.example.notes\r\n"));
        assertEquals("已复制到剪贴板", AppRunner.toastText());
    }

    @Test
    public void actionsOnAUserAppStartShareOpenAndUninstall() throws Exception {
        Activity detail = openDetail("便签");
        View root = detail.getWindow().getDecorView();

        AppRunner.click(root, "分享");
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // Sharing goes through a chooser, so the real send intent is read from its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri apk = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", apk.getScheme());
        // A content URI shows the file went through the FileProvider, and reading it back through
        // the resolver must yield all 30000 bytes.
        assertEquals(30000, AppRunner.size(detail.getContentResolver().openInputStream(apk)));

        AppRunner.click(root, "打开");
        // Opening starts the package's launcher activity.
        assertEquals("com.example.notes.MainActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppRunner.click(root, "卸载");
        Intent uninstall = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Uninstall names the package in a "package:" data URI.
        assertEquals("package:com.example.notes", uninstall.getDataString());
    }

    @Test
    public void systemAppAndTheAppItselfAreNeitherUninstalledNorOpened() throws Exception {
        Activity system = openDetail("电话");
        AppRunner.click(system.getWindow().getDecorView(), "卸载");
        assertEquals("系统应用不能卸载", AppRunner.toastText());
        AppRunner.click(system.getWindow().getDecorView(), "打开");
        assertEquals("系统应用不能打开", AppRunner.toastText());
        // Null means neither refused click queued any activity start.
        assertEquals(null, shadowOf(system).getNextStartedActivity());

        // "APK管理器" is this app's own row, which may be neither uninstalled nor opened.
        Activity self = openDetail("APK管理器");
        AppRunner.click(self.getWindow().getDecorView(), "卸载");
        assertEquals("不能卸载本应用", AppRunner.toastText());
        AppRunner.click(self.getWindow().getDecorView(), "打开");
        assertEquals("本应用正在运行", AppRunner.toastText());
        assertEquals(null, shadowOf(self).getNextStartedActivity());
    }

    @Test
    public void mailArrivesWithTheApkAttachedAndABadAddressFails() throws Exception {
        GreenMail server = AppRunner.startMailServer();
        try {
            Activity detail = openDetail("便签");
            AppRunner.sendMail(detail.getWindow().getDecorView(), "friend@example.com");
            assertEquals("发送成功", AppRunner.toastText());
            // Waits up to 5000 ms for one message to arrive.
            assertTrue(server.waitForIncomingEmail(5000, 1));
            MimeMessage mail = server.getReceivedMessages()[0];
            assertEquals("friend@example.com", mail.getAllRecipients()[0].toString());
            assertEquals("便签", mail.getSubject());
            // Body part 0 is the text and part 1 the first attachment, the order EmailUtil builds
            // them in. The file name is the package name plus ".apk".
            Part attachment = ((Multipart) mail.getContent()).getBodyPart(1);
            assertEquals("com.example.notes.apk", attachment.getFileName());
            assertEquals(30000, AppRunner.size(attachment.getInputStream()));

            AppRunner.sendMail(detail.getWindow().getDecorView(), "not an address");
            assertEquals("发送失败", AppRunner.toastText());
            // The bad address produces the failure toast, and the server still holds only the
            // first message.
            assertEquals(1, server.getReceivedMessages().length);
        } finally {
            server.stop();
        }
    }

    @Test
    public void dragFromTheLeftEdgeClosesTheDetail() throws Exception {
        Activity detail = openDetail("便签");
        View decor = detail.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        float y = decor.getHeight() / 2f;
        // Touch down 2px from the left edge at mid-height, then ten moves 20 ms apart, each 1/16
        // of the width further right, then lift at 10/16 of the width after 250 ms, a drag of
        // 62.5% of the width.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    2 + i * decor.getWidth() / 16f, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP,
                2 + decor.getWidth() * 10 / 16f, y, 0));
        // Runs pending main-thread work so the close triggered by the drag takes effect before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }
}
