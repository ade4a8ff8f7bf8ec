/*
 * Concrete BaseDialog that only supplies the normal_dialog layout and keeps the inherited sizing,
 * button handling and listeners.
 */
package com.teldalin.apkmanager.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.teldalin.apkmanager.R;

public class NormalDialog extends BaseDialog {

    public NormalDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.normal_dialog;
    }
}
