/*
 * Holds one shared Gson that writes NaN and Infinity instead of rejecting them, and leaves
 * characters such as < and & unescaped.
 */
package com.meituan.qcs.android.aop.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;

public final class GsonProvider {
    public static ChangeQuickRedirect patchRedirect;
    private static Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().create();

    public static Gson getGson() {
        return gson;
    }
}
