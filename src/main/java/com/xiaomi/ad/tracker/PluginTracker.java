/*
 * Forwards exception and message reports to a tracker class that lives either in a separately
 * loaded plugin or on the app's own class path. For each report, the code loads that class by
 * name, calls its static getInstance, then calls the matching track method reflectively. Any
 * failure is caught in the track method and logged with Logger.error rather than propagated.
 */
package com.xiaomi.ad.tracker;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.logger.Logger;
import com.miui.zeus.pm.manager.IPlugin;
import com.miui.zeus.pm.manager.PluginFactory;
import com.xiaomi.ad.common.ITracker;
import com.xiaomi.ad.common.MimoSdkConfig;

public class PluginTracker implements ITracker {
    private static final String TAG = "Tracker";
    /**
     * Created eagerly when the class initialises, so getInstance needs no locking.
     */
    private static final PluginTracker INSTANCE = new PluginTracker();
    private static final String TRACKER_CLASS_NAME = "com.miui.mimo.plugin.utils.TrackerImpl";

    private PluginTracker() {

    }

    public static PluginTracker getInstance() {
        return INSTANCE;
    }

    private Class<?> loadTrackerClass(Context context) {
        Class<?> cls = null;
        try {
            // In SDK mode the class comes from the plugin's own loader; if no plugin is available,
            // cls stays null and the caller's cls.getMethod throws NullPointerException, which its
            // catch logs.
            if (MimoSdkConfig.IS_SDK) {
                IPlugin iPlugin = PluginFactory.getInstance().getPlugin(MimoSdkConfig.getPlugUpdateInfo());
                if (iPlugin != null) {
                    cls = iPlugin.getClassLoader().loadClass(TRACKER_CLASS_NAME);
                }
            } else {
                // Outside SDK mode the class must be reachable from this class's own loader.
                cls = Class.forName(TRACKER_CLASS_NAME);
            }
        } catch (Throwable e) {
            // Rethrown unchecked so that a ClassNotFoundException reaches the track method's catch
            // and is logged there.
            throw sneakyThrow(e);
        }
        return cls;
    }

    @Override
    public void trackException(Context context, String tag, String message, Throwable throwable) {
        try {
            Class<?> cls = loadTrackerClass(context);
            Object obj = cls.getMethod("getInstance").invoke(null);
            cls.getMethod("trackException", Context.class, String.class, String.class, Throwable.class)
                    .invoke(obj, context, tag, message, throwable);
        } catch (Throwable t) {
            Logger.error(TAG, String.format("trackException exception, tag: %s, message: %s, exception: %s",
                    tag, message, Log.getStackTraceString(throwable)), t);
        }
    }

    @Override
    public void trackMessage(Context context, String tag, String message) {
        try {
            Class<?> cls = loadTrackerClass(context);
            Object obj = cls.getMethod("getInstance").invoke(null);
            cls.getMethod("trackMessage", Context.class, String.class, String.class).invoke(obj, context, tag, message);
        } catch (Throwable t) {
            Logger.error(TAG, String.format("trackMessage exception, tag:%s, message:%s", tag, message), t);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
