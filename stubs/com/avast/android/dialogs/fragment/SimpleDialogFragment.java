/*
 * Stand-in for the styled dialogs library (com.avast.android.dialogs), which no registry here
 * serves: a support DialogFragment with a title, a message and two buttons whose presses reach
 * the hosting activity's ISimpleDialogListener with the request code.
 */
package com.avast.android.dialogs.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.avast.android.dialogs.iface.ISimpleDialogListener;

public class SimpleDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String POSITIVE = "positive";
    private static final String NEGATIVE = "negative";
    private static final String REQUEST_CODE = "request_code";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getCharSequence(TITLE))
                .setMessage(args.getCharSequence(MESSAGE))
                .setPositiveButton(args.getCharSequence(POSITIVE), this)
                .setNegativeButton(args.getCharSequence(NEGATIVE), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = getArguments().getInt(REQUEST_CODE);
        // Only the hosting activity is asked here; the library also delivers presses to a target
        // fragment that implements ISimpleDialogListener, and this stub offers no way to set one.
        if (getActivity() instanceof ISimpleDialogListener) {
            ISimpleDialogListener listener = (ISimpleDialogListener) getActivity();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onPositiveButtonClicked(requestCode);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                listener.onNegativeButtonClicked(requestCode);
            } else {
                listener.onNeutralButtonClicked(requestCode);
            }
        }
        dismiss();
    }

    public static class SimpleDialogBuilder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private String tag;

        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public SimpleDialogBuilder setTitle(CharSequence title) {
            args.putCharSequence(TITLE, title);
            return this;
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            args.putCharSequence(MESSAGE, message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(int textResId) {
            args.putCharSequence(POSITIVE, context.getString(textResId));
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
            args.putCharSequence(NEGATIVE, text);
            return this;
        }

        public SimpleDialogBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            args.putInt(REQUEST_CODE, requestCode);
            return this;
        }

        public DialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setArguments(args);
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }
}
