// Stand-in for Meituan's trusted-time SDK (com.meituan.android.time): the trusted clock.
package com.meituan.android.time;

public final class TimeSource {

    private TimeSource() {
    }

    public static long currentTimeMillis() {
        return TimeUtils.currentTimeMillis();
    }
}
