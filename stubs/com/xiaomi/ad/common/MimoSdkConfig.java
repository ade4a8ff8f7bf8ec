/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.xiaomi.ad.common;

public class MimoSdkConfig {
    /** The app embeds the SDK, so its plugin classes are loaded through PluginFactory. */
    public static final boolean IS_SDK = true;

    private static final String PLUGIN_NAME = "mimo-plugin";

    public static String getPlugUpdateInfo() {
        return PLUGIN_NAME;
    }
}
