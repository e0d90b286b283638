package com.meituan.rtmp;

import android.util.Log;

/**
 * Log of the publishing and recording path (tag "XVoice-rtmp"). Debug details are added to a
 * message only while the tag is loggable at DEBUG.
 */
public final class RtmpLog {
    private static final String TAG = "XVoice-rtmp";

    private RtmpLog() {
    }

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
