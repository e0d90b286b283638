/*
 * Holds one shared Gson that serializes only @Expose fields and leaves HTML characters unescaped.
 */
package com.meituan.qcs.diggers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 将Gson包装了一层，以定制其生成过程
 */
public final class GsonProvider {
    private static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    public static Gson get() {
        return GSON;
    }
}
