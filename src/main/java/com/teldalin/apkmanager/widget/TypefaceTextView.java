/*
 * A text view that reads a typefaceIndex integer from its XML attributes during construction and
 * passes it to setMyTypeface, which schedules a 30 ms delayed task on the view; the remaining
 * overrides forward to AppCompatTextView.
 */
package com.teldalin.apkmanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.teldalin.apkmanager.R;

public class TypefaceTextView extends AppCompatTextView {

	private int typefaceIndex;

	public TypefaceTextView(Context context) {
		this(context, null);
	}

	public TypefaceTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TypefaceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Values come first from the XML attributes, then from the style named by defStyleAttr;
		// defStyleRes is 0, so there is no fallback style resource.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, defStyleAttr, 0);
		// 0 is used when the attribute is unset.
		typefaceIndex = ta.getInteger(R.styleable.TypefaceTextView_typefaceIndex, 0);
		ta.recycle();
		applyTypeface();
	}

	private void applyTypeface() {
		setMyTypeface(typefaceIndex);
	}

	/**
	 * 延迟30ms执行字体设置，目前不做任何处理
	 */
	public void setMyTypeface(int typeFaceIndex) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 30);
	}

	@Override
	public void setBackgroundResource(@DrawableRes int resid) {
		super.setBackgroundResource(resid);
	}

	@Override
	public void setTextAppearance(int resid) {
		// The one-argument form exists only from API 23, so it is routed to the two-argument form
		// that every level has.
		setTextAppearance(getContext(), resid);
	}

	@Override
	public void setTextAppearance(Context context, int resid) {
		super.setTextAppearance(context, resid);
	}
}
