package com.meituan.android.yoda.util;

import java.lang.reflect.Method;

/**
 * Calls into classes the SDK may run beside without linking to them.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** Calls the public static no-argument method of the named class; throws when either is missing. */
    public static Object invokeStatic(String className, String methodName) throws Exception {
        Method method = Class.forName(className).getMethod(methodName);
        return method.invoke(null);
    }
}
