/*
 * A static switch controls logging: messages and exceptions reach logcat only after
 * setLogEnabled(true) and are dropped otherwise.
 */
package com.meituan.android.common.locate.util;

import android.util.Log;

/**
 * Debug log of the location SDK: messages go to logcat only while logging is enabled.
 */
public final class LogUtils {

    private static final String TAG = "MtLocate";

    private static volatile boolean logEnabled = false;

    private LogUtils() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void d(String msg) {
        if (logEnabled && msg != null) {
            Log.d(TAG, msg);
        }
    }

    public static void log(Throwable t) {
        log(null, t);
    }

    public static void log(Class<?> where, Throwable t) {
        if (!logEnabled || t == null) {
            return;
        }
        // The tag names the reporting class, e.g. "MtLocate-LocationUtils", or is just "MtLocate"
        // when no class is given. Warnings carry the full stack trace.
        Log.w(where == null ? TAG : TAG + "-" + where.getSimpleName(), t.getMessage(), t);
    }
}
