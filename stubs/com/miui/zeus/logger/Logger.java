/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.miui.zeus.logger;

import android.util.Log;

public class Logger {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
