/*
 * Base fragment that wraps each subclass's content in a shared root layout and offers helpers for
 * toasts, a blocking progress dialog, a popup window and window dimming. onCreateView inflates the
 * root, finds its container and adds the view from createContentView at full size; the container
 * background setters need that to have run. The toast helper is made in onCreate, so showToast
 * works only after that callback.
 */
package com.teldalin.baseapp.fragment;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.teldalin.baseapp.R;
import com.teldalin.baseapp.dialog.MyToast;
import com.teldalin.baseapp.utility.DialogUtil;

/**
 * 基本的 Fragment，添加简单功能
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected ViewGroup container;
    private MyToast toast;
    /**
     * Holds only the latest dialog from showLoadingDialog, and dismissLoadingDialog acts on that
     * one.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toast = new MyToast(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_main_fragment_layout, container, false);
        this.container = rootView.findViewById(R.id.container);
        // MATCH_PARENT in both directions, so the content fills the container.
        this.container.addView(
                createContentView(inflater, this.container),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup parent);

    /*<-------fragment 中调用----------------------------------------------->*/
    protected void showToast(String message) {
        toast.show(message);
    }

    protected void showToastById(int messageId) {
        // Resolves the resource here, so MyToast always receives a String.
        showToast(getString(messageId));

    }

    protected void showLoadingDialog(String message) {
        dialog = DialogUtil.createProgressDialog(getActivity(), message);
        // Not cancelable, so the back key cannot close it and dismissLoadingDialog must be called.
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void dismissLoadingDialog() {
        // Any exception thrown while dismissing is swallowed, so callers need no guard.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void setContainerBackgroundResource(int resId) {
        container.setBackgroundResource(resId);
    }

    public void setContainerBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {

    }

    protected PopupWindow createPopupWindow(View contentView) {
        // Full width with a height that fits the content; focusable, so it receives key and touch
        // input.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popup_animation);
        return popupWindow;
    }

    protected void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // 1f is fully opaque and lower values dim the whole activity window, for example 0.5f
        // while a popup is open; callers restore it by passing 1f.
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

}
