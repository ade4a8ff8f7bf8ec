/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.xiaomi.ad.common;

import android.content.Context;

public interface ITracker {
    void trackException(Context context, String tag, String message, Throwable throwable);

    void trackMessage(Context context, String tag, String message);
}
