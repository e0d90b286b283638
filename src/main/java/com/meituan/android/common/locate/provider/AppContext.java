/*
 * Keeps one static Context for the whole process; getContext returns null until setContext has
 * been called.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;

public final class AppContext {

    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static void setContext(Context context) {
        AppContext.appContext = context;
    }
}
