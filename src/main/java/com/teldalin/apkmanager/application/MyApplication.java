/*
 * Application subclass that, on process start, stores itself in a static field, starts the Mimo
 * SDK with the credentials from Constants, and installs and starts BlockCanary with
 * AppBlockCanaryContext as its settings.
 */
package com.teldalin.apkmanager.application;

import android.app.Application;

import com.github.moduth.blockcanary.BlockCanary;
import com.teldalin.apkmanager.canary.AppBlockCanaryContext;
import com.teldalin.apkmanager.constant.Constants;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so it stays null for any code that reads it before the application has
     * been created.
     */
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initMimoSdk();
        BlockCanary.install(this, new AppBlockCanaryContext()).start();
    }

    private void initMimoSdk() {
        MimoSdk.init(this, Constants.appId, Constants.appKey, Constants.appToken, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
            }

            @Override
            public void onSdkInitFailed() {
            }
        });
    }
}
