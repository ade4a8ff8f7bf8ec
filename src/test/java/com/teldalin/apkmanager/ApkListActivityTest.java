/*
 * Robolectric tests of the installer-file list screen. setUp writes two zero-filled ".apk" files,
 * one in a nested folder, plus a ".txt" file on external storage. It then opens the fourth bottom
 * tab of the main screen, taps "安装包管理" and checks that the list activity started. The tests check
 * the listed names and sizes, the install intent, the delete confirmation, copying the path from
 * its dialog, and mailing a file to a local GreenMail server.
 */
package com.teldalin.apkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.icegreen.greenmail.util.GreenMail;
import com.teldalin.apkmanager.activity.ApkListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class ApkListActivityTest {

    private File apk;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // 4096 bytes must show as "4.00KB", and the nested 2048-byte file as "2.00KB".
        apk = write(new File(storage, "Download/game.apk"), 4096);
        write(new File(storage, "Download/old/tool.apk"), 2048);
        // A file with another ending, which must not appear in the list.
        write(new File(storage, "notes.txt"), 100);
        Activity main = AppRunner.start();
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        // Index 3 is the fourth tab, so setUp depends on the tab order.
        tabs.getChildAt(3).performClick();
        // Lets the tab's content appear before its text is searched.
        AppRunner.idle();
        AppRunner.click(main.getWindow().getDecorView(), "安装包管理");
        activity = AppRunner.next(main);
        assertTrue(activity instanceof ApkListActivity);
    }

    private static File write(File file, int size) throws Exception {
        // Creates Download and Download/old as needed; folders that already exist are fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the length matters, so the content is all zero bytes.
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void listsTheApkFilesOnStorageWithNameAndSizeAndInstallsOne() throws Exception {
        List<String> texts = AppRunner.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Apk安装包管理", "game.apk", "4.00KB", "tool.apk", "2.00KB")));
        assertFalse(texts.toString(), texts.contains("notes.txt"));

        AppRunner.click(row("game.apk"), "安装");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the tail of the URI is checked, since its authority and leading segments come from
        // the FileProvider setup.
        assertTrue(install.getDataString(), install.getDataString().endsWith("/Download/game.apk"));
    }

    @Test
    public void deleteDialogOkRemovesTheFileAndItsRow() throws Exception {
        AppRunner.click(row("game.apk"), "删除");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("确定删除APK安装包？"));
        // The positive button confirms deletion; the idle that follows lets the file removal,
        // toast and row update finish before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        assertFalse(apk.exists());
        assertEquals("删除成功", AppRunner.toastText());
        List<String> texts = AppRunner.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("tool.apk") && !texts.contains("game.apk"));
    }

    @Test
    public void pathDialogCopyCopiesThePath() throws Exception {
        AppRunner.click(row("game.apk"), "路径");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains(apk.getPath()));
        // In the path dialog the negative button is the copy action; the file must survive and the
        // dialog must close.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.idle();
        assertTrue(apk.exists());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(apk.getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sendMailsTheFile() throws Exception {
        GreenMail server = AppRunner.startMailServer();
        try {
            AppRunner.sendMail(row("game.apk"), "friend@example.com");
            assertEquals("发送成功", AppRunner.toastText());
            assertTrue(server.waitForIncomingEmail(5000, 1));
            MimeMessage mail = server.getReceivedMessages()[0];
            assertEquals("game.apk", mail.getSubject());
            Part attachment = ((Multipart) mail.getContent()).getBodyPart(1);
            assertEquals("game.apk", attachment.getFileName());
            // The attachment must carry all 4096 bytes, under the same name that is used as the
            // subject.
            assertEquals(4096, AppRunner.size(attachment.getInputStream()));
        } finally {
            server.stop();
        }
    }

    /**
     * Searches only the rows the RecyclerView currently has attached, so a row scrolled out of
     * view is reported as not listed.
     */
    private View row(String name) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
