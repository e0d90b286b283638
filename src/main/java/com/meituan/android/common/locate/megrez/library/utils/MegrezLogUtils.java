package com.meituan.android.common.locate.megrez.library.utils;

import android.util.Log;

/** The inertial-navigation library's log: debug lines when the tag's log level allows them, errors always. */
public final class MegrezLogUtils {
    private static final String TAG = "megrez";

    private MegrezLogUtils() {
    }

    /** Debug lines are written when the platform log level of the "megrez" tag allows them (setprop log.tag.megrez DEBUG). */
    public static boolean isLogEnable() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String message) {
        if (isLogEnable()) {
            Log.d(TAG, message);
        }
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
