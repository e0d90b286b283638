/*
 * Returns the application context of a context, or the context itself when it has none; null gives
 * null.
 */
package com.meituan.uuid;

import android.content.Context;

/**
 * The application context of any context.
 */
public final class AppContextHelper {

    private AppContextHelper() {
    }

    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
