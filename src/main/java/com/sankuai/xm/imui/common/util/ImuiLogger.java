package com.sankuai.xm.imui.common.util;

import com.sankuai.xm.log.LogFacade;

/**
 * Log entry of the IM UI kit: every line goes to the IM log (LogFacade) under the tag "imui".
 */
public final class ImuiLogger {

    private static final String TAG = "imui";

    private ImuiLogger() {
    }

    public static void info(String msg) {
        LogFacade.logInfo(TAG, msg);
    }

    /** Info line built with String.format. */
    public static void info(String format, Object... args) {
        LogFacade.logInfo(TAG, String.format(format, args));
    }

    public static void warn(String msg) {
        LogFacade.logWarn(TAG, msg);
    }

    public static void error(String msg) {
        LogFacade.logError(TAG, msg);
    }

    public static void error(Throwable throwable) {
        LogFacade.logException(TAG, throwable);
    }

    public static void exception(Throwable throwable, String msg) {
        LogFacade.logException(TAG, throwable, msg);
    }

    public static void logException(Throwable throwable) {
        LogFacade.logException(TAG, throwable);
    }

    public static void logError(Throwable throwable, String format, Object... args) {
        LogFacade.logException(TAG, throwable, format, args);
    }
}
