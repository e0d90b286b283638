// Stands in for the Dianping NV network library's DebugEventReporter (com.dianping.nvnetwork.debug), not in the tree.
package com.dianping.nvnetwork.debug;

import android.util.Log;

/**
 * Hands a debug event (its code and what it carries) to the log.
 */
public final class DebugEventReporter {
    private DebugEventReporter() {
    }

    public static void report(int code, Object info) {
        Log.d("nvdebug", "event " + code + ": " + info);
    }
}
