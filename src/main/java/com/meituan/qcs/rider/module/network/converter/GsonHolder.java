/*
 * Keeps one shared Gson, built at class load, that writes NaN and infinite floats instead of
 * throwing and leaves HTML characters unescaped; getGson returns that same instance every time.
 */
package com.meituan.qcs.rider.module.network.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description: {@link Gson}构造器
 */
public final class GsonHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static Gson gson = new GsonBuilder()
            // 修复序列化浮点值到json时，浮点值的NaN和无穷大会抛出IllegalArgumentException
            .serializeSpecialFloatingPointValues()
            // 修复json串中默认转义了HTML标签字符的问题
            .disableHtmlEscaping()
            .create();

    public static Gson getGson() {
        return gson;
    }
}
