/*
 * Holds one shared Gson, built once at class load, that writes NaN and infinite floats instead of
 * throwing and leaves HTML characters unescaped.
 */
package com.meituan.qcs.android.location.client.report;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 处理json化的类，包含特殊字段处理
 * */
public final class GsonProvider {
    private static Gson gson;

    static {
        gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().create();
    }

    /**
     * 获取json化对象
     * @return 当前json化对象
     * */
    public static Gson getGson() {
        return gson;
    }
}
