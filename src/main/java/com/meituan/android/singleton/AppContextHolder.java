/*
 * Keeps one Context in a static volatile field for any thread to read; getContext returns null
 * until setContext has run.
 */
package com.meituan.android.singleton;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public final class AppContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
