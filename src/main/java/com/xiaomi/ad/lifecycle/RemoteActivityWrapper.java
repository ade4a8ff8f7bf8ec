/*
 * Forwards each ActivityLifecycle call to a wrapped Activity by reflection. Every method resolves
 * the activity's class again by its canonical name through the supplied class loader, finds the
 * public method with the matching name and parameter types, and invokes it on the wrapped
 * instance, returning booleans where the interface asks for them. Nothing is cached, so each call
 * repeats both lookups. Any failure, including the callback's own exception wrapped in
 * InvocationTargetException, is rethrown unchecked through sneakyThrow.
 */
package com.xiaomi.ad.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class RemoteActivityWrapper implements ActivityLifecycle {
    private static final String TAG = "RemoteActivityWrapper";
    /**
     * The wrapped instance, fixed at construction and never null after the constructor check.
     */
    private Activity activity;
    /**
     * Loader used to re-resolve the activity's class on every call; it must yield the same Class
     * the activity was created from, or invoke rejects the activity as not an instance.
     */
    private ClassLoader classLoader;

    public RemoteActivityWrapper(Activity innerActivity, ClassLoader loader) {
        // Both arguments are required; a null in either fails fast with IllegalArgumentException
        // instead of failing later inside reflection.
        if (innerActivity == null || loader == null) {
            throw new IllegalArgumentException("Find argument is null");
        }

        this.activity = innerActivity;
        this.classLoader = loader;
    }

    @Override
    public void finish() {
        try {
            // getCanonicalName is null for anonymous and local classes and dotted for nested ones,
            // which loadClass cannot resolve; getMethod finds only public methods, inherited ones
            // included.
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod("finish");
            m.invoke(activity);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Parameter types must match exactly, with int.class for the primitive codes; invoke
            // unboxes the autoboxed ints to match them.
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("onActivityResult", int.class, int.class, Intent.class);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    @Override
    public void onBackPressed() {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod("onBackPressed");
            m.invoke(activity);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // onCreate is protected on android.app.Activity, so getMethod succeeds only when the
            // loaded class or an ancestor declares it public; otherwise NoSuchMethodException is
            // rethrown.
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("onCreate", Bundle.class);
            m.invoke(activity, savedInstanceState);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    @Override
    public void onDestroy() {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod("onDestroy");
            m.invoke(activity);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("onKeyUp", int.class, KeyEvent.class);
            // invoke boxes the callback's primitive boolean result, which this cast unboxes for
            // the caller.
            return (Boolean) m.invoke(activity, keyCode, event);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("onNewIntent", Intent.class);
            m.invoke(activity, intent);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onPause() {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod("onPause");
            m.invoke(activity);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onResume() {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod("onResume");
            m.invoke(activity);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onRestart() {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod("onRestart");
            m.invoke(activity);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("onSaveInstanceState", Bundle.class);
            // outState is passed through by reference, so whatever the wrapped activity writes
            // into it is what the caller sees.
            m.invoke(activity, outState);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onStart() {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod("onStart");
            m.invoke(activity);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    @Override
    public void onStop() {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod("onStop");
            m.invoke(activity);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("onTouchEvent", MotionEvent.class);
            return (Boolean) m.invoke(activity, event);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("onWindowAttributesChanged", WindowManager.LayoutParams.class);
            m.invoke(activity, params);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("onWindowFocusChanged", boolean.class);
            // boolean.class matches the primitive parameter; invoke unboxes the autoboxed
            // hasFocus.
            m.invoke(activity, hasFocus);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("onRestoreInstanceState", Bundle.class);
            m.invoke(activity, savedInstanceState);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void setProxy(Activity proxyActivity) {
        try {
            Method m = classLoader.loadClass(activity.getClass().getCanonicalName())
                    .getMethod("setProxy", Activity.class);
            // proxyActivity is handed over as given, without a null check.
            m.invoke(activity, proxyActivity);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the erased cast does nothing at
        // run time, so checked exceptions propagate undeclared; the return type lets callers write
        // throw sneakyThrow(e) so that every path visibly ends.
        throw (T) thrown;
    }
}
