/*
 * Holds one shared Gson instance, built once when the class loads, that writes NaN and infinite
 * floats as JSON values and leaves HTML characters unescaped.
 */
package com.meituan.qcs.xchannel.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;

public final class GsonHolder {
    public static ChangeQuickRedirect patchRedirect;
    private static Gson gson;

    static {
        gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .disableHtmlEscaping()
                .create();
    }

    public static Gson getGson() {
        return gson;
    }
}
