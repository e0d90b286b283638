/*
 * Sends a message to one android.util.Log method chosen by its LogLevel, and error() is the
 * shortcut MTGuardLog uses.
 */
package com.meituan.android.common.utils.mtguard.MTGLog;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The security SDK's log: each message goes to the platform log at its level.
 */
public class WTLog {
    public static ChangeQuickRedirect quickRedirect;

    public enum LogLevel {
        debug, info, error, verbose, warning
    }

    /**
     * A null level returns before anything is logged.
     */
    public static void log(String tag, String message, LogLevel level) {
        if (level == null) {
            return;
        }
        // Each case hands tag and message unchanged to one platform log method, and a value
        // reaching no case falls to default and logs nothing.
        switch (WTLog$1.$SwitchMap$com$meituan$android$common$utils$mtguard$MTGLog$WTLog$LogLevel[level.ordinal()]) {
            case 1:
                Log.d(tag, message);
                break;
            case 2:
                Log.i(tag, message);
                break;
            case 3:
                Log.e(tag, message);
                break;
            case 4:
                Log.v(tag, message);
                break;
            case 5:
                Log.w(tag, message);
                break;
            default:
                break;
        }
    }

    public static void error(String tag, String message) {
        log(tag, message, LogLevel.error);
    }
}
