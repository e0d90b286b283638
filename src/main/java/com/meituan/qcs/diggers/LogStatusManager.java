/*
 * Receives flush reports from the service and routes each to the FlushCallback registered for that
 * log id through observe. A callback is removed when its log is reported, so it fires at most
 * once. start and stop gate delivery, and stop also discards callbacks that are still waiting.
 */
package com.meituan.qcs.diggers;

import android.support.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the service's flush reports to the callbacks that logs were written with, by log id.
 */
public final class LogStatusManager extends IDiggersLogStatusCallback.Stub {

    /**
     * One callback per log id: observing an id again replaces the earlier callback, which then
     * never fires.
     */
    private final Map<String, FlushCallback> observers = new ConcurrentHashMap<>();
    private volatile boolean running;

    final void observe(@NonNull String logId, @NonNull FlushCallback callback) {
        observers.put(logId, callback);
    }

    final void start() {
        running = true;
    }

    /** Stops reporting; callbacks still waiting are dropped. */
    final void stop() {
        running = false;
        observers.clear();
    }

    @Override
    public void onLogFlushed(String logId) {
        // The entry is removed even while not running, so a report that arrives before start still
        // uses up its callback.
        FlushCallback callback = logId == null ? null : observers.remove(logId);
        if (running && callback != null) {
            callback.onLogFlushed(logId);
        }
    }

    @Override
    public void onFlushAll() {
        if (!running) {
            return;
        }
        for (Map.Entry<String, FlushCallback> entry : observers.entrySet()) {
            // Only the caller whose remove returns non-null fires the callback, so a callback also
            // reported by onLogFlushed at the same moment fires once.
            if (observers.remove(entry.getKey()) != null) {
                entry.getValue().onFlushAll();
            }
        }
    }
}
