/*
 * Forwards each call made on a dynamic proxy to a held target object, so ProxyManager can hand out
 * interface proxies around instances it loads by class name. setTarget must be called before the
 * proxy is used. Until then, or if the target is null, calls are answered with a default value and
 * not forwarded.
 */
package com.sankuai.xm.integration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.LogFacade;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TargetInvocationHandler<T> implements com.sankuai.xm.integration.ProxyTarget<T>, InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives every proxied call, including equals, hashCode and toString, which the proxy also
     * routes through invoke.
     */
    protected T target;

    @Override
    public final void setTarget(T target) {
        this.target = target;
    }

    @Override
    public final boolean isAvailable() {
        return target != null;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object[] patchArgs = {proxy, method, args};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "8543037da84306879fe7732f6962fb9a", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "8543037da84306879fe7732f6962fb9a");
        }
        // With no target, every proxied call logs a warning and returns null, or the default
        // value when the return type is primitive.
        if (!isAvailable()) {
            LogFacade.logWarn(getTargetName(), "%s::%s proxy is not available.", getTargetName(), method.getName());
            return defaultValue(method.getReturnType());
        }
        // Exceptions thrown by the target reach the caller as thrown.
        try {
            // args is null for methods with no parameters, which Method.invoke accepts as an empty
            // argument list.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // The wrapper itself is thrown only when it carries no cause.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    public final String getTargetName() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "caeabd51e61777bc0f8ba0db59c65910", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "caeabd51e61777bc0f8ba0db59c65910");
        }
        // Returns the handler's own simple class name, not the target's, so warnings are tagged
        // with the handler's name.
        return getClass().getSimpleName();
    }

    /**
     * void and reference return types get null. For example, an int method yields 0 and a boolean
     * one yields false, which keeps the proxy from throwing a NullPointerException when it unboxes
     * the result.
     */
    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }

}
