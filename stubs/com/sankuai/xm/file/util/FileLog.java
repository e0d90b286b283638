// Stands in for the IM SDK file module's FileLog (com.sankuai.xm.file.util): its lines in the SDK log.
package com.sankuai.xm.file.util;

import com.sankuai.xm.log.LogFacade;

public final class FileLog {
    private static final String TAG = "FileLog";

    private FileLog() {
    }

    public static void info(String format, Object... args) {
        LogFacade.logInfo(TAG, format, args);
    }

    public static void warn(String format, Object... args) {
        LogFacade.logWarn(TAG, format, args);
    }

    public static void error(String format, Object... args) {
        LogFacade.logError(TAG, format, args);
    }

    /** The failure of the request of the id. */
    public static void error(String requestId, Throwable throwable) {
        LogFacade.logException(TAG, throwable, "request %s", requestId);
    }
}
