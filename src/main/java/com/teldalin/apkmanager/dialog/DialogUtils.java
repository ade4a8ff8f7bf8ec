/*
 * Shows a new NormalDialog without listeners, so either button only closes it.
 */
package com.teldalin.apkmanager.dialog;

import android.content.Context;

public class DialogUtils {

    public static void showNormalDialog(Context context) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.show();
    }
}
