// Stands in for the Dianping NV network library's ThreadUtils (com.dianping.nvnetwork.util), not in the tree.
package com.dianping.nvnetwork.util;

import android.os.HandlerThread;
import android.os.Looper;

public final class ThreadUtils {
    private static HandlerThread backgroundThread;

    private ThreadUtils() {
    }

    /**
     * The looper of the library's one background thread, started on first use.
     */
    public static synchronized Looper backgroundLooper() {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("nvnetwork-background");
            backgroundThread.start();
        }
        return backgroundThread.getLooper();
    }
}
