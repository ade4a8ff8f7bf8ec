/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.miui.zeus.pm.joiner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.UUID;

public class JoinerFactory {

    /**
     * The object answers the interface's methods by name: getAdId gives an id made on this
     * device and kept until destroy.
     */
    public static Object createJoiner(ClassLoader classLoader, Class<? extends IJoinerInterface> joinerInterface) {
        return Proxy.newProxyInstance(classLoader, new Class<?>[] {joinerInterface}, new InvocationHandler() {
            private String adId;

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                switch (method.getName()) {
                    case "getAdId":
                        if (adId == null) {
                            adId = UUID.randomUUID().toString();
                        }
                        return adId;
                    case "destroy":
                        adId = null;
                        return null;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            }
        });
    }

    /** The object passes every call of the interface on to target. */
    public static Object createJoinerWithTarget(ClassLoader classLoader, Class<? extends IJoinerInterface> joinerInterface,
                                                final IJoinerInterface target) {
        return Proxy.newProxyInstance(classLoader, new Class<?>[] {joinerInterface}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return method.invoke(target, args);
            }
        });
    }
}
