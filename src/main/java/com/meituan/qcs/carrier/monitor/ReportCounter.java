/*
 * An abstract counter that adds deltas to an atomic long and hands back the accumulated total when
 * drained. Category, subtype and tag identify a counter; equals compares these three, so two
 * separate instances with matching values are equal.
 */
package com.meituan.qcs.carrier.monitor;

import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

public abstract class ReportCounter {

    private AtomicLong count;

    public ReportCounter() {
        count = new AtomicLong();
    }

    public void addCount(long delta) {
        count.addAndGet(delta);
    }

    /**
     * getAndSet returns the total and zeroes it in one atomic step, so each concurrent addCount is
     * counted in exactly one drain.
     */
    public long drainCount() {
        return count.getAndSet(0L);
    }

    @NonNull
    public String getCategory() {
        return "carrierDailyReport";
    }

    @NonNull
    public String getSubtype() {
        return "defaultSubtype";
    }

    @NonNull
    public abstract String getTag();

    public abstract void setUploaded(boolean uploaded);

    @Override
    public boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }

        if (obj instanceof ReportCounter) {
            ReportCounter counter = (ReportCounter) obj;
            return this.getCategory().equals(counter.getCategory())
                    && this.getSubtype().equals(counter.getSubtype())
                    && this.getTag().equals(counter.getTag());
        }
        return false;
    }
}
