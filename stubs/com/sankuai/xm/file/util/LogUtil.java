// Stands in for the IM SDK file module's LogUtil (com.sankuai.xm.file.util): its transfer lines in the SDK log.
package com.sankuai.xm.file.util;

import com.sankuai.xm.log.LogFacade;

public final class LogUtil {
    private static final String TAG = "FileTransfer";

    private LogUtil() {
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

    /** The failure of the request of the id. */
    public static void logException(String requestId, Exception e) {
        LogFacade.logException(TAG, e, "request %s", requestId);
    }
}
