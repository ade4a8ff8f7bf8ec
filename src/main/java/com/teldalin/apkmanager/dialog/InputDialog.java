/*
 * Dialog built on the input_dialog layout that slides with input_dialog_anim and returns whatever
 * was typed into its email_input field.
 */
package com.teldalin.apkmanager.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.teldalin.apkmanager.R;

public class InputDialog extends BaseDialog {

    private EditText inputView;

    public InputDialog(@NonNull Context context) {
        super(context);
        setWindowAnimations(R.style.input_dialog_anim);
        // This lookup works because BaseDialog's constructor has already set the content view.
        inputView = findViewById(R.id.email_input);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.input_dialog;
    }

    public String getInputText() {
        return inputView.getText().toString();
    }
}
