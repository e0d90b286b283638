package com.meituan.android.common.utils.mtguard.MTGLog;

import android.util.Log;

/**
 * Error log of the security guard: the failure with its stack goes to the platform log.
 */
public final class MTGuardLog {
    private static final String TAG = "MTGuard";

    private MTGuardLog() {
    }

    public static void error(Throwable throwable) {
        if (throwable != null) {
            WTLog.error(TAG, Log.getStackTraceString(throwable));
        }
    }
}
