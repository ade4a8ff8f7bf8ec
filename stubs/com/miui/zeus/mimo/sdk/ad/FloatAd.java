/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.miui.zeus.mimo.sdk.ad;

public class FloatAd {
    private static int gravity;

    /** Where on the screen a float ad would sit, as android.view.Gravity flags. */
    public static void setGravity(int gravity) {
        FloatAd.gravity = gravity;
    }
}
