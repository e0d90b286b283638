package com.meituan.banma.base.common;

import android.content.Context;

/** The host app's settings the base library reads: debug build or not, and the app context. */
public final class AppConfig {
    public static volatile boolean isDebug;
    public static volatile Context context;
    public static volatile Context appContext;

    private AppConfig() {
    }
}
