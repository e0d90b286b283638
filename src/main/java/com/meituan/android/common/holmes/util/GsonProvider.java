/*
 * Builds a Gson instance that writes NaN and infinite floats instead of rejecting them, leaves
 * HTML characters unescaped, and writes maps whose keys are not primitives as arrays of key-value
 * pairs.
 */
package com.meituan.android.common.holmes.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GsonProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Gson createGson() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A new Gson is built on each call unless PatchProxy.isSupport accepts it, in which case
        // the redirect's result is returned.
        if (!PatchProxy.isSupport(args, null, redirect, true, "94089ec90330e571ed79d6b3a6561577", 4611686018427387904L)) {
            return new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().enableComplexMapKeySerialization().create();
        }
        return (Gson) PatchProxy.accessDispatch(args, null, redirect, true, "94089ec90330e571ed79d6b3a6561577");
    }
}
