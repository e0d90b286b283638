/*
 * Counts entries into instrumented methods through the onMethodEnter hook and reports them on each
 * sampling. sample takes the count accumulated since the previous sample, always adds it to the
 * shared params map, and when it is non-zero builds a pooled MethodLog and Event and enqueues the
 * event on the service connector.
 */
package com.meituan.qcs.diggers;

import android.support.annotation.NonNull;

import com.meituan.robust.RobustExtension;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the instrumented methods entered; at each environment sampling the count since the last
 * one is reported and written as a "method" event.
 */
public final class MethodTraceHook implements RobustExtension, TimestampTrigger.SampleSource {

    private final DiggersManager manager;
    private final DiggersServiceConnector connector;
    private final ObjectPoolManager pool;
    /**
     * Reset to 0 by each sample, so every reported count covers one sampling period.
     */
    private final AtomicLong enterCount = new AtomicLong();
    private volatile String lastMethod;

    MethodTraceHook(@NonNull DiggersManager manager, @NonNull DiggersServiceConnector connector,
                    @NonNull ObjectPoolManager pool) {
        this.manager = manager;
        this.connector = connector;
        this.pool = pool;
    }

    @Override
    public void onMethodEnter(String methodId, Object[] args, Object current, boolean isStatic) {
        enterCount.incrementAndGet();
        // Overwritten on every entry, so the event carries only the most recent id seen before
        // sampling.
        lastMethod = methodId;
    }

    @Override
    public void sample(int type, @NonNull Map<String, Object> params) {
        // Reads and clears in one step, so an entry cannot fall between a read and a reset; e.g.
        // 42 entries since the last sample give 42 here and leave 0.
        long count = enterCount.getAndSet(0);
        params.put("method.enterCount", count);
        // The count goes into params even when it is 0, but an event is written only when at least
        // one method was entered.
        if (count == 0) {
            return;
        }
        MethodLog log = pool.obtain(MethodLog.class);
        log.enterCount = count;
        log.lastMethod = lastMethod;
        Event event = pool.obtain(Event.class);
        event.type = DiggersConstants.SDK_NAME;
        event.subType = DiggersConstants.KEY_METHOD;
        event.timestamp = com.meituan.android.time.d.b();
        event.uid = manager.environment.getUserId();
        event.session = manager.getDiggersRuntime().getValue();
        event.extra = log;
        connector.enqueue(event);
    }
}
