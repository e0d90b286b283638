// Stand-in for Meituan's trusted-time SDK (com.meituan.android.time): the short-named accessors the tree calls.
package com.meituan.android.time;

public final class d {

    private d() {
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
