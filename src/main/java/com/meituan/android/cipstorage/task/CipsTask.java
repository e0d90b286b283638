package com.meituan.android.cipstorage.task;

import com.meituan.android.cipstorage.CacheConfig;

import java.util.concurrent.CancellationException;

/**
 * One storage housekeeping job. A job runs when {@link #isAvailable} says so and not more often
 * than {@link #getMaxAge} seconds; {@link #cancel} makes its next {@link #checkState} throw.
 */
public abstract class CipsTask {

    private volatile boolean canceled;

    public abstract String getName();

    public abstract boolean isAvailable(CacheConfig cacheConfig);

    public abstract void execute(CacheConfig cacheConfig);

    /** The shortest time between two runs, in seconds: the configured upload interval. */
    public long getMaxAge(CacheConfig cacheConfig) {
        return cacheConfig.getUploadMinInterval();
    }

    public void cancel() {
        canceled = true;
    }

    /** Clears a cancel so the job can run again. */
    public void reset() {
        canceled = false;
    }

    /** Stops the run (by throwing) when the job was cancelled. */
    protected void checkState() {
        if (canceled) {
            throw new CancellationException(getName() + " canceled");
        }
    }
}
