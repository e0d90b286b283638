/*
 * Counts one named quantity for the daily report. The constructor registers the counter with the
 * DailyReporter singleton, and addCount adds to an atomic total. drainCount hands back that total
 * and resets it to zero, so each drain returns only what was added since the previous one.
 */
package com.meituan.qcs.diggers.stat;

import android.support.annotation.NonNull;

import com.meituan.qcs.carrier.monitor.DailyReporter;
import com.meituan.qcs.carrier.monitor.ReportCounter;

import java.util.concurrent.atomic.AtomicLong;

public class DailyCounter extends ReportCounter {

    private final String name;
    private final AtomicLong counter = new AtomicLong();

    DailyCounter(String name) {
        this.name = name;
        // The counter registers itself in the constructor, so a subclass is registered before its
        // own field initializers have run.
        DailyReporter.getInstance().addItem(this);
    }

    @NonNull
    @Override
    public final String getTag() {
        return name;
    }

    @Override
    public final void addCount(long delta) {
        counter.addAndGet(delta);
    }

    @Override
    public long drainCount() {
        return counter.getAndSet(0);
    }

    @NonNull
    @Override
    public final String getCategory() {
        return "diggers";
    }

    @Override
    public final void setUploaded(boolean uploaded) {
    }

    @NonNull
    @Override
    public final String getSubtype() {
        return "dailyReport";
    }
}
