/*
 * Abstract base for centered pop-up dialogs. Subclasses supply the layout through getLayoutId, and
 * that layout must contain left_btn and right_btn. The constructor inflates the layout, wires both
 * buttons to onClick, blocks cancelling and keeps the window. show then applies an optional
 * animation, a transparent background and a size, which defaults to 80% of the screen width and
 * wrap-content height. A click on either button dismisses the dialog before calling the matching
 * listener, if one is set.
 */
package com.teldalin.apkmanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.teldalin.apkmanager.R;
import com.teldalin.baseapp.utility.DeviceUtils;

public abstract class BaseDialog extends Dialog implements View.OnClickListener{

    private Window window;
    /**
     * -1 means no animation style was chosen, and show applies a style only when the value differs
     * from it.
     */
    private int windowAnimations = -1;
    /**
     * 0 means unset, and show then falls back to 80% of the screen width or to wrap-content
     * height.
     */
    private int height, width;

    private NeutralClickListener neutralListener;
    private PositiveClickListener positiveListener;

    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Runs from the superclass constructor, so getLayoutId is called before any subclass field
        // is initialized and must return a constant.
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // If the layout lacks left_btn or right_btn, findViewById returns null and setting the
        // listener throws.
        View dialogView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        dialogView.findViewById(R.id.left_btn).setOnClickListener(this);
        dialogView.findViewById(R.id.right_btn).setOnClickListener(this);

        setContentView(dialogView);
        // Back presses and outside touches do not close the dialog, so the buttons are the
        // intended way out.
        setCancelable(false);
        window = this.getWindow();
    }

    /**
     * 定制Dialog
     */
    @Override
    public void show() {
        // Window attributes are set after super.show(), so the width, height and animation setters
        // must be called before show to take effect.
        super.show();
        if (window != null) {
            if (windowAnimations != -1) {
                window.setWindowAnimations(windowAnimations);
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (width != 0) {
                params.width = width;
            } else {
                // A 1080 px wide screen gives 864 px.
                params.width = (int) (DeviceUtils.getScreenWidth(getContext()) * 0.8);
            }
            if (height != 0) {
                params.height = height;
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }

    /**
     * 设置弹出方式
     * @param windowAnimations Style
     */
    public void setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    protected abstract int getLayoutId();

    public void setNeutralClickListener(NeutralClickListener neutralClickListener) {
        this.neutralListener = neutralClickListener;
    }

    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.positiveListener = positiveClickListener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.right_btn:
                // dismiss runs before the listener, so the listener acts on an already closed
                // dialog and may open another.
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onPositiveClick(v);
                }
                break;
            case R.id.left_btn:
                dismiss();
                if (neutralListener != null) {
                    neutralListener.onNeutralClick(v);
                }
                break;

        }

    }

    public interface PositiveClickListener{
        void onPositiveClick(View view);
    }

    public interface NeutralClickListener{
        void onNeutralClick(View view);
    }


}
