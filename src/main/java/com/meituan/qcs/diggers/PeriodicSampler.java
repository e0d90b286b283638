/*
 * Polls every registered sample source on a shared scheduled executor, with a fixed delay of 5
 * seconds by default, and logs the merged results. startSampling and stopSampling use
 * double-checked locking on the volatile task, so at most one schedule exists. setIntervalMs
 * restarts a running schedule with the new delay.
 */
package com.meituan.qcs.diggers;

import com.meituan.qcs.diggers.util.DiggersLog;
import com.meituan.qcs.diggers.util.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PeriodicSampler extends SampleRegistry {

    private static final long DEFAULT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(5);

    volatile ScheduledFuture scheduledTask = null;

    /**
     * 采样间隔
     */
    long intervalMs = DEFAULT_INTERVAL_MS;

    long lastSampleTime = 0;

    final int sourceType;

    PeriodicSampler(int sourceType) {
        this.sourceType = 1;
    }

    PeriodicSampler() {
        this(1);
    }

    final void sampleOnce() {
        try {
            final Map<String, Object> samples = collectSamples(sourceType);

            final long now = com.meituan.android.time.d.b();
            // The first run adds no timeInterval; later runs add the difference from the previous
            // reading, for example 10020 - 5000 = 5020.
            if (lastSampleTime != 0) {
                samples.put("timeInterval", now - lastSampleTime);
            }

            lastSampleTime = now;

            DiggersLog.log(PeriodicSampler.class.getSimpleName(), "samples:", samples);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void startSampling() {
        if (scheduledTask == null) {
            synchronized (this) {
                if (scheduledTask == null) {
                    // An initial delay of 0 takes the first sample at once.
                    scheduledTask = ThreadUtils.getExecutor().scheduleWithFixedDelay(new Runnable() {
                        @Override
                        public void run() {
                            sampleOnce();
                        }
                    }, 0, intervalMs, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    final void stopSampling() {
        if (scheduledTask != null) {
            synchronized (this) {
                if (scheduledTask != null) {
                    // cancel(false) lets a sample that is already running finish.
                    scheduledTask.cancel(false);
                    scheduledTask = null;
                }
            }
        }
    }

    public final void setIntervalMs(long intervalMs) {
        // Non-positive or unchanged values are ignored. When sampling is stopped, the new value
        // applies at the next startSampling.
        if (intervalMs > 0 && intervalMs != this.intervalMs) {
            this.intervalMs = intervalMs;

            if (scheduledTask != null) {
                stopSampling();
                startSampling();
            }
        }
    }
}
