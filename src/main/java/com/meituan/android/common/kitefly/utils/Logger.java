package com.meituan.android.common.kitefly.utils;

import android.util.Log;

/**
 * The log of the reporting pipeline itself; debug and info lines only while {@link #debug} is on.
 */
public final class Logger {

    public static volatile boolean debug;

    private Logger() {
    }

    public static void debug(String tag, String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void info(String tag, String message) {
        if (debug) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
