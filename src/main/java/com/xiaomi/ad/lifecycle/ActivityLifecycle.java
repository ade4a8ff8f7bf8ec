/*
 * Declares the Activity callbacks that one object forwards to another, so both sides can be driven
 * through the same calls; RemoteActivityWrapper implements it by reflection.
 */
package com.xiaomi.ad.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

public interface ActivityLifecycle {
    void finish();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onBackPressed();
    void onCreate(Bundle savedInstanceState);
    void onDestroy();
    boolean onKeyUp(int keyCode, KeyEvent event);
    void onNewIntent(Intent intent);
    void onPause();
    void onRestart();
    void onResume();
    void onSaveInstanceState(Bundle outState);
    void onStart();
    void onStop();
    boolean onTouchEvent(MotionEvent event);
    void onWindowAttributesChanged(WindowManager.LayoutParams params);
    void onWindowFocusChanged(boolean hasFocus);
    void onRestoreInstanceState(Bundle savedInstanceState);
    /**
     * Hands over the Activity that does the forwarding; the wrapper passes it to a public
     * setProxy(Activity) on the wrapped object.
     */
    void setProxy(Activity proxyActivity);
}
