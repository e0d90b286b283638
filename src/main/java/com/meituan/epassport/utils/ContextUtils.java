package com.meituan.epassport.utils;

import android.content.Context;

import com.meituan.epassport.AppContext;

/**
 * Makes sure the passport code has an application context before a screen is started from the
 * given one.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static void prepare(Context context) {
        if (AppContext.context == null && context != null) {
            AppContext.setContext(context.getApplicationContext());
        }
    }
}
