/*
 * Builds a plain Dialog in code whose content is a spinner followed by a message; the caller shows
 * it and dismisses it.
 */
package com.teldalin.baseapp.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogUtil {

	/**
	 * 带进度圈和提示文字的对话框
	 */
	public static Dialog createProgressDialog(Context context, String message) {
		// 16dp converted to pixels, for example 32px at density 2.0. It is used as the outer
		// padding and as the gap between spinner and text.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		// A LinearLayout is horizontal by default, so the spinner sits to the left of the text,
		// both centred vertically.
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView messageView = new TextView(context);
		messageView.setPadding(padding, 0, 0, 0);
		messageView.setText(message);
		layout.addView(messageView);
		Dialog dialog = new Dialog(context);
		dialog.setContentView(layout);
		return dialog;
	}
}
