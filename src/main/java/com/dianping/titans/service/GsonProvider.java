/*
 * Supplies one shared Gson instance that serializes only fields marked with Gson's Expose
 * annotation. getGson builds it lazily on first call and returns the same object afterward. It is
 * synchronized, so concurrent first calls still create only one. A PatchProxy redirect, when
 * supported, replaces the whole lookup.
 */
package com.dianping.titans.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GsonProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Gson gson;

    public static synchronized Gson getGson() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7b954efad4a4b6be9de47751f38254c9", 4611686018427387904L)) {
            return (Gson) PatchProxy.accessDispatch(args, null, redirect, true, "7b954efad4a4b6be9de47751f38254c9");
        }
        if (gson == null) {
            gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
        }
        return gson;
    }

}
