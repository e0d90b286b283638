// Stands in for the IM SDK monitor's time sampling rule (com.sankuai.xm.monitor.report.sample.TimeSampleRule):
// at most one report of a key per interval.
package com.sankuai.xm.monitor.report.sample;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TimeSampleRule {
    private static final Map<String, Long> LAST_REPORT = new ConcurrentHashMap<>();

    private final long intervalMillis;

    private TimeSampleRule(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public static TimeSampleRule create(long intervalMillis) {
        return new TimeSampleRule(intervalMillis);
    }

    /** Whether a report of the key may go now (and, if so, notes it). */
    synchronized boolean accept(String key, long now) {
        Long last = LAST_REPORT.get(key);
        if (last != null && now - last < intervalMillis && now >= last) {
            return false;
        }
        LAST_REPORT.put(key, now);
        return true;
    }
}
