package com.sankuai.xm.recorder;

import com.sankuai.xm.log.LogFacade;

/**
 * The media recorder's log: lines go to the SDK log under the tag "RecorderLog".
 */
public final class RecorderLog {
    private static final String TAG = "RecorderLog";

    private RecorderLog() {
    }

    public static void log(String format, Object... args) {
        LogFacade.logInfo(TAG, format, args);
    }

    public static void e(String message) {
        LogFacade.logError(TAG, message);
    }
}
