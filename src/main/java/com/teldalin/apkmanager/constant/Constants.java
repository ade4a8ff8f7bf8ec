/*
 * Holds the Mimo SDK id, key and token that MyApplication passes at startup, plus two secret-key
 * strings.
 */
package com.teldalin.apkmanager.constant;

public class Constants {

    //APK管理器，MIMO
    public static final String appId = "YOUR_MIMO_APP_ID";
    public static final String appKey = "fake_app_key";
    public static final String appToken = "fake_app_token";

    public static final String secretKeyOne = "YOUR_SECRET_KEY_ONE";
    public static final String secretKeyTwo = "YOUR_SECRET_KEY_TWO";

}
