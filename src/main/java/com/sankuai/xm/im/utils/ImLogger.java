/*
 * Static wrappers that pass each call to LogFacade with the fixed tag "IM", one group per level:
 * debug, info, warn, error, and errors with a throwable. The short aliases (d, log, e, exception)
 * only forward to the long forms, so a change to a long form changes its alias as well.
 */
package com.sankuai.xm.im.utils;

import com.sankuai.xm.log.LogFacade;

/**
 * The IM module's log calls, written under the tag "IM" through the SDK log.
 */
public final class ImLogger {
    /**
     * Every method in the class passes this tag.
     */
    private static final String TAG = "IM";

    /**
     * Private so the class is never instantiated.
     */
    private ImLogger() {
    }

    public static void debug(String format, Object... args) {
        LogFacade.logDebug(TAG, format, args);
    }

    public static void d(String format, Object... args) {
        debug(format, args);
    }

    public static void info(String format, Object... args) {
        LogFacade.logInfo(TAG, format, args);
    }

    /**
     * Note that log writes at info level, not at debug.
     */
    public static void log(String format, Object... args) {
        info(format, args);
    }

    public static void warn(String format, Object... args) {
        LogFacade.logWarn(TAG, format, args);
    }

    public static void error(String format, Object... args) {
        LogFacade.logError(TAG, format, args);
    }

    public static void e(String format, Object... args) {
        error(format, args);
    }

    /**
     * The overload that takes a Throwable goes to logException rather than logError.
     */
    public static void error(Throwable throwable, String format, Object... args) {
        LogFacade.logException(TAG, throwable, format, args);
    }

    public static void exception(Throwable throwable, String format, Object... args) {
        error(throwable, format, args);
    }
}
