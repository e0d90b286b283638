/*
 * Offers a log entry point under a fixed tag, reading the shared debug flag.
 */
package com.meituan.crashreporter.util;

import com.meituan.crashreporter.AppContextHolder;

public final class CrashLog {

    private static final String TAG = "CrashReporter";

    public static void log(String msg) {
        boolean debug = AppContextHolder.debug;
    }

}
