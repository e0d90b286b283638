// Stand-in for the Tencent location SDK helper com.tencent.map.geolocation.common.utils.LogUtil (SDK not in the tree).
package com.tencent.map.geolocation.common.utils;

import android.util.Log;

/** Log lines of the location SDK; debug lines only while {@link #isLog()} says so. */
public final class LogUtil {

    private static volatile boolean sLog = false;

    private LogUtil() {
    }

    public static boolean isLog() {
        return sLog;
    }

    public static void setLog(boolean log) {
        sLog = log;
    }

    public static void d(String tag, String msg) {
        if (sLog) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
