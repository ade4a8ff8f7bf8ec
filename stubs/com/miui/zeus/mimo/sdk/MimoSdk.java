/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    public static void init(Context context, String appId, String appKey, String appToken,
                            IMimoSdkListener listener) {
        if (context != null && appId != null && appKey != null && appToken != null) {
            listener.onSdkInitSuccess();
        } else {
            listener.onSdkInitFailed();
        }
    }
}
