// Stands in for the Dianping NV network library's Logger (com.dianping.nvnetwork.util), not in the tree.
package com.dianping.nvnetwork.util;

import android.util.Log;

/**
 * The NV network library's log: every line goes to the platform log under the library's tag.
 */
public final class Logger {
    private static final String TAG = "nvnetwork";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        Log.i(TAG, "[" + tag + "] " + message);
    }
}
