// Stands in for the IM SDK network layer's log (com.sankuai.xm.network.NetLog): its lines go to the SDK log
// (LogFacade) under the tag "NetLog"; format and arguments as String.format takes them.
package com.sankuai.xm.network;

import com.sankuai.xm.log.LogFacade;

public final class NetLog {
    private static final String TAG = "NetLog";

    private NetLog() {
    }

    public static void log(String format, Object... args) {
        LogFacade.logDebug(TAG, format, args);
    }

    public static void debug(String format, Object... args) {
        LogFacade.logDebug(TAG, format, args);
    }

    public static void info(String format, Object... args) {
        LogFacade.logInfo(TAG, format, args);
    }

    public static void error(String format, Object... args) {
        LogFacade.logError(TAG, format, args);
    }
}
