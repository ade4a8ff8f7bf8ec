/*
 * Formats byte counts with binary units and reports the screen size in pixels from the current
 * display metrics.
 */
package com.teldalin.baseapp.utility;

import android.content.Context;

import java.util.Locale;

public class DeviceUtils {

	private static final String[] UNITS = {"B", "KB", "MB", "GB"};

	/**
	 * 例如 512 为 "512B"，1536 为 "1.50KB"，超过 1024MB 的都以 GB 表示
	 */
	public static String formatSize(long size) {
		if (size < 1024) {
			// Also covers negative input, so -5 gives "-5B".
			return size + UNITS[0];
		}
		double value = size;
		int unit = 0;
		// Divides by 1024 until the value is below 1024 or the unit reaches GB. For example 2048
		// gives "2.00KB", and 2^40 bytes stops at GB as "1024.00GB".
		while (value >= 1024 && unit < UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
