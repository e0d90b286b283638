/*
 * Static lookup helpers on top of ServiceLoader. setErrorHandler loads the service table for the
 * application. Each getter calls loadServices with no extra arguments and reshapes the result into
 * a single instance, a list or a default. getService and getDefaultService answer null when
 * nothing matches, while getServices never returns null.
 */
package com.meituan.qcs.magnet;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.Collections;
import java.util.List;

public final class ServiceLocator extends ServiceLoader {
    public ServiceLocator() {
    }

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Loads the service table for the application of {@code context} and sends load failures to
     * {@code handler}; a later call only replaces the handler.
     */
    public static void setErrorHandler(Context context, ServiceErrorListener handler) {
        initServices(context, handler);
    }

    @Nullable
    public static <T> T getService(Class<T> cls, String key) {
        Object[] objArr = {cls, key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy claims the call, its result is returned and loadServices is not consulted.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "10eb00539b19768e09be194525eaa7e2", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "10eb00539b19768e09be194525eaa7e2");
        }
        // Only the first loaded instance is returned; further matches for the same key are
        // ignored, and their order is whatever loadServices yields.
        List loadServices = loadServices(cls, key, new Object[0]);
        if (loadServices == null || loadServices.size() <= 0) {
            return null;
        }
        return (T) loadServices.get(0);
    }

    @NonNull
    public static <T> List<T> getServices(Class<T> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c9f3da217d991d1cd76abe3cca4efd90", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c9f3da217d991d1cd76abe3cca4efd90");
        }
        List loadServices = loadServices(cls, null, new Object[0]);
        // A null result becomes an empty list, so callers can iterate without a null check.
        return loadServices == null ? Collections.emptyList() : loadServices;
    }

    @Nullable
    public static <T> T getDefaultService(Class<T> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8661a3e1da391e6c6ff7d7e58cd9f972", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8661a3e1da391e6c6ff7d7e58cd9f972");
        }
        // Same lookup as getServices with a null key, cut down to its first element or null.
        return getService(cls, null);
    }

}
