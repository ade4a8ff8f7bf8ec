/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.miui.zeus.pm.manager;

public class PluginFactory {
    private static final PluginFactory INSTANCE = new PluginFactory();

    public static PluginFactory getInstance() {
        return INSTANCE;
    }

    /** Nothing is downloaded: the plugin's classes ship with the app, in its own class loader. */
    public IPlugin getPlugin(String updateInfo) {
        return new IPlugin() {
            @Override
            public ClassLoader getClassLoader() {
                return PluginFactory.class.getClassLoader();
            }
        };
    }
}
