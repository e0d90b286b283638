package com.sankuai.xm.base.util;

import java.lang.reflect.Method;

/**
 * Calls on a WebView that its API level may not offer.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    /**
     * Calls the target's public method of that name with the argument types and values; null when
     * the target has no such method or the call failed, else its result.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        if (target == null || name == null) {
            return null;
        }
        try {
            Method method = target.getClass().getMethod(name, types == null ? new Class<?>[0] : types);
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
