/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.miui.mimo.plugin.utils;

import android.content.Context;
import android.util.Log;

/** The plugin's tracker, found by name by PluginTracker: it writes each record to the log. */
public class TrackerImpl {
    private static final String TAG = "TrackerImpl";
    private static final TrackerImpl INSTANCE = new TrackerImpl();

    public static TrackerImpl getInstance() {
        return INSTANCE;
    }

    public void trackMessage(Context context, String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public void trackException(Context context, String tag, String message, Throwable throwable) {
        Log.w(TAG, tag + ": " + message, throwable);
    }
}
