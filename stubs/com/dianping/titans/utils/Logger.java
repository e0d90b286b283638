// Stand-in for the Titans web container's logger (com.dianping.titans.utils.Logger): writes to the Android log.
package com.dianping.titans.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Titans";

    private Logger() {
    }

    public static void log(String status, String message) {
        Log.i(TAG, status + ": " + message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
