// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer): the SDK's own error log.
package com.meituan.android.common.sniffer;

import android.util.Log;

public final class SnifferLog {

    private SnifferLog() {
    }

    public static void log(Throwable throwable) {
        Log.w(Sniffer.TAG, throwable);
    }

    public static void logError(Throwable throwable) {
        Log.e(Sniffer.TAG, "sniffer error", throwable);
    }
}
