/*
 * Runs a repeating task on the shared executor that stores the latest d.b() value in
 * lastSampleTime on each tick. On the first tick, and then whenever the difference from the last
 * report reaches REPORT_MS, it asks every registered SampleSource to fill a pooled EnvironmentLog
 * map and enqueues that log as an environment event. start and quit are synchronized and check
 * task, so a repeated start schedules no second task and a repeated quit does nothing. Sources can
 * be added while a report iterates, since the list is copy-on-write.
 */
package com.meituan.qcs.diggers;

import android.support.annotation.NonNull;

import com.meituan.qcs.diggers.util.ThreadUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the coarse clock that events are stamped with and, once a minute, writes an environment
 * event with what every sample source reports.
 */
public final class TimestampTrigger {

    /** A source of named values, asked for them at each sampling. */
    public interface SampleSource {
        void sample(int type, @NonNull Map<String, Object> params);
    }

    /** The type the sources are asked with for environment events. */
    static final int TYPE_ENVIRONMENT = 0;
    /**
     * scheduleWithFixedDelay waits this long after one tick ends before the next begins, so a slow
     * tick stretches the period instead of piling up runs.
     */
    private static final long TICK_MS = 1000L;
    private static final long REPORT_MS = TimeUnit.MINUTES.toMillis(1);

    private final DiggersServiceConnector connector;
    private final ObjectPoolManager pool;
    private final List<SampleSource> sources = new CopyOnWriteArrayList<>();
    private ScheduledFuture<?> task;
    /**
     * 0 means no report yet, which makes the first tick report at once.
     */
    private long lastReportTime;

    /** The time of the last tick, in milliseconds. */
    volatile long lastSampleTime;

    TimestampTrigger(@NonNull DiggersServiceConnector connector, @NonNull ObjectPoolManager pool) {
        this.connector = connector;
        this.pool = pool;
    }

    final void addSampleSource(@NonNull SampleSource source) {
        sources.add(source);
    }

    final synchronized void start() {
        if (task != null) {
            return;
        }
        // Set before scheduling, so lastSampleTime holds a value as soon as start returns, before
        // the first tick runs.
        lastSampleTime = com.meituan.android.time.d.b();
        task = ThreadUtils.getExecutor().scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 0, TICK_MS, TimeUnit.MILLISECONDS);
    }

    final synchronized void quit() {
        if (task != null) {
            // cancel(false) lets a running tick finish; task is cleared so a later start can
            // schedule again.
            task.cancel(false);
            task = null;
        }
    }

    private void tick() {
        long now = com.meituan.android.time.d.b();
        lastSampleTime = now;
        // With REPORT_MS at 60000 and lastReportTime at 100000, now 159999 skips and now 160000
        // reports.
        if (lastReportTime == 0 || now - lastReportTime >= REPORT_MS) {
            lastReportTime = now;
            report(now);
        }
    }

    private void report(long now) {
        EnvironmentLog log = pool.obtain(EnvironmentLog.class);
        // An obtained log may be a reused one, so its map is emptied before the sources fill it.
        log.mEnvironment.clear();
        for (SampleSource source : sources) {
            try {
                source.sample(TYPE_ENVIRONMENT, log.mEnvironment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Event event = pool.obtain(Event.class);
        event.type = DiggersConstants.SDK_NAME;
        event.subType = DiggersConstants.KEY_ENVIRONMENT;
        event.timestamp = now;
        event.uid = DiggersManager.getInstance().environment.getUserId();
        event.session = DiggersManager.getInstance().getDiggersRuntime().getValue();
        event.extra = log;
        connector.enqueue(event);
    }
}
