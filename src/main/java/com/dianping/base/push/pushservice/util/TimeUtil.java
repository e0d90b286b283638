package com.dianping.base.push.pushservice.util;

import android.content.Context;

/** Time as the push client compares it with message expiry. */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static long getCurrentTime(Context context) {
        return System.currentTimeMillis();
    }
}
