/*
 * Shows a full-screen splash that, after the phone state request is answered (or at once below
 * Android M), starts loading a splash ad into adContainer and schedules a jump to the main screen.
 * The ad listener only logs, so the delayed message handled by MyHandler alone ends the splash,
 * whether the ad loaded, failed or threw. onDestroy drops a pending jump and recycles the ad
 * worker.
 */
package com.teldalin.apkmanager.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.utility.IntentUtils;
import com.teldalin.baseapp.activity.BaseActivity;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {
	private boolean adEnabled = true;

	private static final String LOG_TAG = "ADSPLASH";

	private static final String AD_POSITION_ID = "YOUR_MIMO_POSITION_ID";

	/**
	 * Wait in milliseconds between starting the ad load, or skipping it, and opening the main
	 * screen.
	 */
	private static final int DELAY_MILLIS = 3000;

	private IAdWorker adWorker;

	private FrameLayout adContainer;

	private MyHandler handler;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContentLayout(R.layout.activity_splash);
		initView();
		// The handler has to exist before permissions are requested, because the permission
		// callbacks lead to scheduleJump, which posts to it.
		handler = new MyHandler(this);
		// On Android M and later the next step waits for the phone state result in
		// onPermissionGranted or onPermissionDenied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions();
		} else {
			loadAdOrJump();
		}
	}

	private void initView() {
		adContainer = findViewById(R.id.splash_ad_container);
	}

	@Override
	protected void onPermissionGranted(int requestCode) {
		super.onPermissionGranted(requestCode);
		// The phone state request leads to the same next step here and in onPermissionDenied, so the
		// splash moves on either way.
		if (requestCode == REQUEST_READ_PHONE_STATE) {
			loadAdOrJump();
		}
	}

	@Override
	protected void onPermissionDenied(int requestCode) {
		super.onPermissionDenied(requestCode);
		// Denying a storage request only shows a toast and does not advance the splash flow.
		if (requestCode == REQUEST_WRITE_STORAGE) {
			showToast("您拒绝了访问文件的权限，可能部分功能无法正常使用");
		} else if (requestCode == REQUEST_READ_STORAGE) {
			showToast("您拒绝了访问文件的权限，可能部分功能无法正常使用");
		} else if (requestCode == REQUEST_READ_PHONE_STATE) {
			loadAdOrJump();
		}
	}

	private void loadAdOrJump() {
		if (!adEnabled) {
			scheduleJump();
		} else {
			loadSplashAd();
		}
	}

	private void loadSplashAd() {
		try {
			// None of these callbacks calls jumpToMain, so the ad cannot shorten or extend the
			// splash.
			adWorker = AdWorkerFactory.getAdWorker(this, adContainer, new MimoAdListener() {
				@Override
				public void onAdPresent() {
					Log.d(LOG_TAG, "onAdPresent");
				}

				@Override
				public void onAdLoaded(int i) {

				}

				@Override
				public void onAdClick() {
					Log.d(LOG_TAG, "onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.d(LOG_TAG, "onAdDismissed");
				}

				@Override
				public void onAdFailed(String s) {
					Log.e(LOG_TAG, "ad fail message : " + s);
				}

				@Override
				public void onStimulateSuccess() {

				}
			}, AdType.AD_SPLASH);
			adWorker.load(AD_POSITION_ID);
		} catch (Exception e) {
			e.printStackTrace();
			// If creating or loading the worker throws, the ad area is hidden and the splash still
			// ends by the timed jump below.
			adContainer.setVisibility(View.GONE);
		}
		scheduleJump();
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	private void scheduleJump() {
		// MyHandler jumps on any message, so a call at time t opens the main screen at t + 3000
		// ms.
		handler.sendEmptyMessageDelayed(0, DELAY_MILLIS);
	}

	public void jumpToMain() {
		// Finishing after starting main takes the splash off the back stack, so Back does not
		// return to it.
		IntentUtils.startMainActivity(this);
		finish();
	}

	// Leaves the splash screen after the delay without holding the activity strongly
	private static class MyHandler extends Handler {
		private WeakReference<SplashActivity> activityRef;

		MyHandler(SplashActivity activity) {
			this.activityRef = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SplashActivity activity = activityRef.get();
			if (activity != null) activity.jumpToMain();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A user who left during the delay does not get the main screen afterwards.
		handler.removeCallbacksAndMessages(null);
		try {
			// adWorker is only assigned in loadSplashAd, so any exception here, including from a
			// worker never created, is printed and ignored.
			adWorker.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
