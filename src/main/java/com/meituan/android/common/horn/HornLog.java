package com.meituan.android.common.horn;

import android.util.Log;

/**
 * Horn's debug log; written only while {@link #enabled}.
 */
public final class HornLog {

    public static volatile boolean enabled;

    private HornLog() {
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
