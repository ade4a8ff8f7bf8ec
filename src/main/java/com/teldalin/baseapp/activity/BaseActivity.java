/*
 * Base for the app's screens. onCreate sets a shared layout with an optional title bar and a
 * content container, applies full-screen or status-bar color, and creates the toast helper;
 * subclasses then add their own views to the container. Subclasses shape the layout through
 * isFullScreen and hasTitleBar and react through onTitleClick and the permission callbacks.
 * requestPermissions runs a fixed chain of write storage, then read storage, then phone state.
 * Each step moves on when the permission is already granted or asks the system, and
 * onRequestPermissionsResult resumes the chain after each answer.
 */
package com.teldalin.baseapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldalin.baseapp.R;
import com.teldalin.baseapp.dialog.MyToast;
import com.teldalin.baseapp.utility.DialogUtil;
import com.teldalin.baseapp.utility.StatusBarUtil;

/**
 * app内Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Distinct request codes let onRequestPermissionsResult tell which step of the chain answered,
	 * and the same value is passed to onPermissionGranted or onPermissionDenied.
	 */
	protected static final int REQUEST_WRITE_STORAGE = 1001;
	protected static final int REQUEST_READ_STORAGE = 1002;
	protected static final int REQUEST_READ_PHONE_STATE = 1003;

	/**
	 * Passed to onTitleClick to say whether the left image or the right text was tapped.
	 */
	protected static final int LEFT_CLICK = 0x00;
	protected static final int RIGHT_CLICK = 0x01;

	private ViewGroup container;
	private LinearLayout titleBar;
	private ImageView leftImage;
	private TextView titleView;
	private TextView rightView;
	public Toolbar toolbar;

	private MyToast toast;

	private Dialog loadingDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView looks up the container and title views in this layout, so it runs after
		// setContentView.
		setContentView(R.layout.base_main_activity_layout);
		setupStatusBar();
		toast = new MyToast(this);
		initView();
	}

	private void initView() {
		container = findViewById(R.id.container);
		titleBar = findViewById(R.id.title);
		// The title views are looked up only here, so the left image, title and right text setters
		// need hasTitleBar to return true; otherwise those fields stay null.
		if (hasTitleBar()) {
			toolbar = findViewById(R.id.tool_bar);
			leftImage = findViewById(R.id.title_bar_left);
			titleView = findViewById(R.id.title_bar_title);
			rightView = findViewById(R.id.title_bar_right);
			setSupportActionBar(toolbar);
			leftImage.setOnClickListener(this);
			rightView.setOnClickListener(this);
		} else {
			titleBar.setVisibility(View.GONE);
		}
	}

	protected abstract boolean isFullScreen();

	protected abstract boolean hasTitleBar();

	/**
	 * 设置全屏或状态栏颜色
	 */
	private void setupStatusBar() {
		if (isFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // 仅在5.0以下设置状态栏颜色
				StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
			}
		}

	}

	protected void showToast(String msg) {
		toast.show(msg);
	}

	protected void showToastById(int resId) {
		showToast(getString(resId));
	}

	/**
	 * 添加一层contentView
	 */
	public void inflateContentLayout(int layoutResId) {
		// Inflating against container gives the root the container's layout params type without
		// attaching it. The size is then forced to fill the container, and the view is added after
		// any earlier child.
		View contentView = LayoutInflater.from(this).inflate(layoutResId, container, false);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(contentView);
	}

	protected void addContentView(View contentView) {
		container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected void setLeftImageResource(@DrawableRes int drawableRes) {
		leftImage.setImageResource(drawableRes);
	}

	protected void setLeftImageDrawable(Drawable drawable) {
		leftImage.setImageDrawable(drawable);
	}

	/**
	 * A String argument selects this overload rather than Activity.setTitle(CharSequence), so it
	 * changes the title bar text, not the activity title.
	 */
	protected void setTitle(String title) {
		titleView.setText(title);
	}

	protected void setTitleById(int res) {
		setTitle(getString(res));
	}

	protected void setTitleTextColor(@ColorInt int color) {
		titleView.setTextColor(color);
	}

	/**
	 * The right text is made visible whenever text is set, so a screen that never calls this keeps
	 * the visibility from the layout.
	 */
	protected void setRightText(String string) {
		rightView.setVisibility(View.VISIBLE);
		rightView.setText(string);
	}

	protected void setRightTextById(int res) {
		setRightText(getString(res));
	}

	protected void showLoadingDialog(String message) {
		// Each call builds a new dialog and replaces the reference, so only the latest one can be
		// dismissed by dismissLoadingDialog.
		loadingDialog = DialogUtil.createProgressDialog(this, message);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	protected void dismissLoadingDialog() {
		try {
			// Checking isShowing makes a repeated or early call do nothing.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 创建PopupWindow
	 */
	protected PopupWindow createPopupWindow(View contentView) {
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popup_animation);
		return popupWindow;
	}

	protected void onTitleClick(int which) {
	}

	public void setContainerBackgroundResource(@DrawableRes int drawableRes) {
		container.setBackgroundResource(drawableRes);
	}

	public void setContainerBackgroundColor(@ColorInt int color) {
		container.setBackgroundColor(color);
	}

	protected void setWindowAlpha(float alpha) {
		// Alpha runs from 0 (transparent) to 1 (opaque); for example, 0.5 draws the whole window
		// half transparent.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// The comparison is by identity, so only the two title bar views trigger onTitleClick.
		// Subclasses that register other views call super and handle the rest.
		if (v == leftImage) {
			onTitleClick(LEFT_CLICK);
		} else if (v == rightView) {
			onTitleClick(RIGHT_CLICK);
		}

	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition applies to the finish just requested, so it must follow
		// finish().
		finish();
		overridePendingTransition(R.anim.scale_hold, R.anim.out_to_right);
	}

	protected void requestPermissions() {
		requestWriteStoragePermission();
	}


	protected void requestWriteStoragePermission() {
		String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission[0])) {

		}
		// When the permission is already granted, the chain moves straight to the read-storage
		// step without calling onPermissionGranted for this one.
		int permissionState = ContextCompat.checkSelfPermission(this, permission[0]);
		if (permissionState == PackageManager.PERMISSION_GRANTED) {
			requestReadStoragePermission();
		} else {
			ActivityCompat.requestPermissions(this, permission, REQUEST_WRITE_STORAGE);
		}
	}

	private void requestReadStoragePermission() {
		String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
		if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission[0])) {

		}
		int permissionState = ContextCompat.checkSelfPermission(this, permission[0]);
		if (permissionState == PackageManager.PERMISSION_GRANTED) {
			requestReadPhoneStatePermission();
		} else {
			ActivityCompat.requestPermissions(this, permission, REQUEST_READ_STORAGE);
		}
	}

	private void requestReadPhoneStatePermission() {
		String[] permission = {Manifest.permission.READ_PHONE_STATE};
		if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission[0])) {

		}
		int permissionState = ContextCompat.checkSelfPermission(this, permission[0]);
		// Only this last step reports an already-held permission, so a run where all three were
		// granted earlier ends in one onPermissionGranted(REQUEST_READ_PHONE_STATE).
		if (permissionState == PackageManager.PERMISSION_GRANTED) {
			onPermissionGranted(REQUEST_READ_PHONE_STATE);
		} else {
			ActivityCompat.requestPermissions(this, permission, REQUEST_READ_PHONE_STATE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_WRITE_STORAGE:
				// An empty grantResults, which the platform returns when the request is
				// interrupted, counts as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					onPermissionGranted(REQUEST_WRITE_STORAGE);
				} else {
					onPermissionDenied(REQUEST_WRITE_STORAGE);
				}
				// The chain continues whether or not this permission was granted.
				requestReadStoragePermission();
				break;
			case REQUEST_READ_STORAGE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					onPermissionGranted(REQUEST_READ_STORAGE);
				} else {
					onPermissionDenied(REQUEST_READ_STORAGE);
				}
				requestReadPhoneStatePermission();
				break;
			case REQUEST_READ_PHONE_STATE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					onPermissionGranted(REQUEST_READ_PHONE_STATE);
				} else {
					onPermissionDenied(REQUEST_READ_PHONE_STATE);
				}
				break;
		}
	}

	protected void onPermissionDenied(int requestCode) {
	}

	protected void onPermissionGranted(int requestCode) {
	}
}
