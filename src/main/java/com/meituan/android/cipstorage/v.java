package com.meituan.android.cipstorage;

import android.content.Context;

/**
 * The short-named directory registration some callers use: {@code v.a(context, channel, mode, path)}
 * is {@link CipStorageSetup#register}.
 */
public final class v {

    private v() {
    }

    public static void a(Context context, String channel, s mode, String path) {
        CipStorageSetup.register(context, channel, mode, path);
    }
}
