// Stand-in for Meituan's trusted-time SDK (com.meituan.android.time): the short-named accessors the tree calls.
package com.meituan.android.time;

import android.content.Context;

public final class d {

    private d() {
    }

    /** Starts the trusted-time sync (once per process). */
    public static void a(Context context) {
        TimeUtils.init(context);
    }

    /** Trusted time minus device time, in milliseconds. */
    public static long a() {
        return TimeUtils.getTimeOffset();
    }

    /** The trusted time, in milliseconds since the epoch. */
    public static long b() {
        return TimeUtils.currentTimeMillis();
    }
}
