/*
 * Builds one Gson instance when the class loads and hands that same instance to every caller. It
 * writes NaN and infinite floats instead of rejecting them, and it does not HTML-escape characters
 * such as < or >.
 */
package com.meituan.rtmp.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * description:  Gson提供器
 */
public final class GsonProvider {
    public static ChangeQuickRedirect patchRedirect;

    private static Gson gson;

    static {
        Gson gson2 = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .disableHtmlEscaping()
                .create();

        gson = gson2;
    }

    public static Gson getGson() {
        return gson;
    }
}
