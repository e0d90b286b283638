// Stand-in for the LX statistics SDK (com.meituan.android.common.statistics): keeps the event sequence number across runs.
package com.meituan.android.common.statistics.report;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public final class ReportStrategyController {

    static final String PREFS = "lx_report_strategy";
    static final String KEY_COUNTER = "event_counter";

    private static final AtomicLong counter = new AtomicLong(-1);

    private ReportStrategyController() {
    }

    /** The next event sequence number (continuing from the saved one). */
    public static long nextSequence(Context context) {
        if (counter.get() < 0 && context != null) {
            counter.compareAndSet(-1, context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_COUNTER, 0));
        }
        if (counter.get() < 0) {
            counter.compareAndSet(-1, 0);
        }
        return counter.incrementAndGet();
    }

    /** Saves the sequence number so the next run continues from it. */
    public static void saveCounterToCache(Context context) {
        long value = counter.get();
        if (context == null || value < 0) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_COUNTER, value).apply();
    }
}
