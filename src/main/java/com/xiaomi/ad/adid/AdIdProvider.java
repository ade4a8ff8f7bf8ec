/*
 * Exposes an ad-ID source that JoinerFactory builds from a given class loader, and reaches it only
 * through reflection. AdIdFactory.create asks JoinerFactory for an object joined to the
 * AdIdProvider interface and wraps it in ReflectiveAdId. On each call, the wrapper's getAdId and
 * destroy look up the same-named no-argument methods on that object's runtime class.
 */
package com.xiaomi.ad.adid;

import com.miui.zeus.pm.joiner.IJoinerInterface;
import com.miui.zeus.pm.joiner.JoinerFactory;

import java.lang.reflect.Method;

public interface AdIdProvider extends IJoinerInterface{
    String getAdId();
    void destroy();

    final class AdIdFactory {
        public static AdIdProvider create(ClassLoader loader) {
            Object obj = createJoiner(loader);
            // Whatever JoinerFactory returns is wrapped as is; a null result fails in the
            // ReflectiveAdId constructor with NullPointerException.
            return new ReflectiveAdId(obj);
        }

        private static Object createJoiner(ClassLoader classLoader) {
            return JoinerFactory.createJoiner(classLoader, AdIdProvider.class);
        }

        private static Object createJoinerWithTarget(ClassLoader classLoader,
                                                     Class<? extends IJoinerInterface> joinerInterface,
                                                     IJoinerInterface target) {
            return JoinerFactory.createJoinerWithTarget(classLoader, joinerInterface, target);
        }

        private static class ReflectiveAdId implements AdIdProvider {
            private Class<?> adIdClass;
            private Object target;
            private ClassLoader classLoader;

            private ReflectiveAdId(Object target) {
                this.target = target;
                // The class is captured once here and reused for every method lookup.
                adIdClass = target.getClass();
                classLoader = adIdClass.getClassLoader();
            }

            @Override
            public String getAdId() {
                try {
                    // getDeclaredMethod sees only methods declared directly on the target's own
                    // class, not inherited ones; failures inside the call arrive as
                    // InvocationTargetException and are rethrown unchanged, without unwrapping.
                    Method method = adIdClass.getDeclaredMethod("getAdId");
                    return (String) method.invoke(target);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void destroy() {
                try {
                    Method method = adIdClass.getDeclaredMethod("destroy");
                    method.invoke(target);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            /** Rethrows any throwable without declaring it. */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
