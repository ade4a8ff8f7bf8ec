/*
 * Shows short, custom-styled toasts through one reused Toast. show and showDebug both return early
 * when the weakly held context has been collected, and showDebug also checks the app's debuggable
 * flag. display creates and positions the Toast once, then builds a fresh styled TextView on each
 * call and swaps it in.
 */
package com.teldalin.baseapp.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalin.baseapp.R;
import com.teldalin.baseapp.utility.DeviceUtils;

import java.lang.ref.WeakReference;

/**
 * Show toast instead of show view directly
 */
public class MyToast {

    private Toast toast;
    /**
     * Weak, so this object does not keep the context alive.
     */
    private final WeakReference<Context> contextRef;

    public MyToast(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    /**
     *
     * @param arg can be {@link Integer} for {@link R.string} and {@link String}
     */
    public void show(Object arg){
        if(contextRef.get() == null){
            return ;
        }
        Context context = contextRef.get();
        display(context, arg);
    }

    private void display(Context context, Object arg){
        // Created only once, so gravity and offset stay fixed from the first context's screen
        // height.
        if(toast == null){
            toast = new Toast(context);
            // One third of the screen height below centre; for example, a 1920 px screen gives
            // 640.
            int yOffset = (int) (DeviceUtils.getScreenHeight(context) * 0.33333333f);
            toast.setGravity(Gravity.CENTER, 0, yOffset);
        }
        TextView textView = new TextView(context);
        if(arg instanceof String){
            textView.setText((String) arg);
        }else if(arg instanceof Integer){
            // An Integer goes to setText(int), so it is read as a string resource id and not
            // printed as a number.
            textView.setText((Integer) arg);
        }else{
            // Null and every other type end up here.
            throw new IllegalArgumentException("The type of the parameter is not valid");
        }
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.toast_style);
        textView.setTextColor(Color.WHITE);
        // 205 of 255 leaves the background about 80% opaque.
        textView.getBackground().setAlpha(205);    /*0 - 255*/
        // COMPLEX_UNIT_PX because getDimensionPixelSize has already converted the dimension to
        // pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.toast_text_size));
        int paddingValue = context.getResources().getDimensionPixelSize(R.dimen.toast_padding);
        textView.setPadding(paddingValue, 0, paddingValue, 0);
        textView.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.toast_height));
        textView.setMinimumWidth(context.getResources().getDimensionPixelSize(R.dimen.toast_width));
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showDebug(Object arg){
        if(contextRef.get() == null){
            return ;
        }
        // FLAG_DEBUGGABLE is set only for debuggable apps, so other builds show nothing.
        boolean isDebug = (contextRef.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if(isDebug){
            show(arg);
        }
    }

}
