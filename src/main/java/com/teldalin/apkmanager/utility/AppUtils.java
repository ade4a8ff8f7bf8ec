/*
 * Static helpers around APKInfo: reflecting annotated fields into label/value rows, copying text
 * to the clipboard, totalling sizes and starting the system installer for a file path. openApk
 * gets its content URI from IntentUtils.getFileUri, so it relies on the same FileProvider
 * authority that sharing uses.
 */
package com.teldalin.apkmanager.utility;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.teldalin.apkmanager.annotation.APKInfoFieldMethod;
import com.teldalin.apkmanager.entity.APKInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppUtils {

    /**
     * 每个带 {@link APKInfoFieldMethod} 的字段一项：名称取 fieldKey 对应的字符串资源，值由 getterName 读出
     */
    public static List<Map<String, Object>> collectAnnotatedValues(Context context, APKInfo apkInfo) {
        List<Map<String, Object>> values = new ArrayList<>();
        // Only fields declared on APKInfo itself are seen, not inherited ones, and Java promises
        // no particular order, so the row order is whatever the runtime returns.
        for (Field field : APKInfo.class.getDeclaredFields()) {
            APKInfoFieldMethod annotation = field.getAnnotation(APKInfoFieldMethod.class);
            if (annotation == null) {
                continue;
            }
            // getIdentifier returns 0 when no string resource has that name; the raw fieldKey is
            // then used as the label.
            int labelId = context.getResources().getIdentifier(annotation.fieldKey(), "string",
                    context.getPackageName());
            String label = labelId != 0 ? context.getString(labelId) : annotation.fieldKey();
            Object value;
            try {
                // getMethod finds only public, parameterless methods. A misspelled or non-public
                // getter raises IllegalStateException naming the getter, so a bad annotation fails
                // at once rather than dropping the row.
                value = APKInfo.class.getMethod(annotation.getterName()).invoke(apkInfo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(annotation.getterName(), e);
            }
            // Each row is an immutable one-entry map, and a null value becomes "" so callers get a
            // string instead of null.
            values.add(Collections.<String, Object>singletonMap(label, value == null ? "" : value));
        }
        return values;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and replaces whatever clip was there before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static long getTotalSize(List<APKInfo> apkInfos) {
        long total = 0;
        for (APKInfo apkInfo : apkInfos) {
            // Adds the raw byte counts, not the formatted strings; an empty list gives 0.
            total += apkInfo.getApkSizeLong();
        }
        return total;
    }

    /**
     * 打开系统安装界面安装该文件
     */
    public static void openApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(IntentUtils.getFileUri(context, new File(path)), IntentUtils.APK_TYPE);
        // The read grant lets the installer open the content URI, and NEW_TASK allows starting
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
