/*
 * Sends map log messages to Android's Log under the single tag MAP_LOG, with a pair of methods per
 * level, one with and one without a Throwable. Each method first asks Log.isLoggable whether that
 * level is enabled for the tag and writes only then, returning Log's own result. When the level is
 * off nothing is written and -1 comes back, so a caller can tell a skipped message from a written
 * one.
 */
package com.meituan.qcs.android.map;

import android.util.Log;

public final class MapLogger {

    public static final String TAG = "MAP_LOG";

    public static int verbose(String msg) {
        // By Android's default, isLoggable is true only for INFO and above, so verbose and debug
        // output stays hidden until the tag's level is lowered through a system property.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            return Log.v(TAG, msg);
        }
        return -1;
    }

    public static int verbose(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            return Log.v(TAG, msg, tr);
        }
        return -1;
    }

    public static int debug(String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            return Log.d(TAG, msg);
        }
        return -1;
    }

    public static int debug(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            return Log.d(TAG, msg, tr);
        }
        return -1;
    }

    public static int info(String msg) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            return Log.i(TAG, msg);
        }
        return -1;
    }

    public static int info(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            return Log.i(TAG, msg, tr);
        }
        return -1;
    }

    public static int warn(String msg) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            return Log.w(TAG, msg);
        }
        return -1;
    }

    public static int warn(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            return Log.w(TAG, msg, tr);
        }
        return -1;
    }

    public static int error(String msg) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            return Log.e(TAG, msg);
        }
        return -1;
    }

    public static int error(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            return Log.e(TAG, msg, tr);
        }
        return -1;
    }

}
