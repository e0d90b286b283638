/*
 * Writes the push channel's lines to the Android log under one tag, at info level, or at error
 * level with a throwable.
 */
package com.dianping.huaweipush;

import android.util.Log;

/** Log lines of the Huawei push channel. */
final class HWPushLog {
    private static final String TAG = "HWPush";

    private HWPushLog() {
    }

    static void log(String message) {
        Log.i(TAG, message);
    }

    static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
