/*
 * Tints the status bar with the given color. From 5.0 the window colors the bar itself. On 4.4 the
 * bar is made translucent and a colored view of the bar's height is laid over the top of the decor
 * view. Earlier versions are left unchanged.
 */
package com.teldalin.baseapp.utility;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarUtil {

	/**
	 * 5.0 及以上直接设置状态栏颜色；4.4 上让状态栏透明，再在其下方放一块同高的色块
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// setStatusBarColor has an effect only while the window draws the system bar
			// backgrounds itself.
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(color);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// The height comes from the platform's own "status_bar_height" dimension.
			int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
			View bar = new View(activity);
			bar.setBackgroundColor(color);
			((ViewGroup) activity.getWindow().getDecorView()).addView(bar, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(id), Gravity.TOP));
		}
	}
}
