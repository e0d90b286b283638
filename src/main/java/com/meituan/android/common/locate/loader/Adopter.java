package com.meituan.android.common.locate.loader;

import com.meituan.android.common.locate.LocationLoaderFactory;

/**
 * Base of the loader strategies: the settings a {@link LocationLoader} reads from its strategy
 * (timeouts, intervals, first-fix wait, business id, whether to wait, collect metrics and add
 * extra information); subclasses decide which fixes they accept and match.
 */
public abstract class Adopter implements LocationStrategy {
    protected final LocationLoaderFactory.LoadStrategy strategy;
    /** Whether the loader waits for a first satellite fix before it delivers network fixes. */
    public boolean enableWait = true;
    /** Whether network requests carry additional information. */
    public boolean hasAdditionalInfo;
    /** Whether the loader collects accuracy metrics while it runs. */
    public boolean enableMetrics;
    protected String businessId = "";
    protected long timeout = TIMEOUT_MS;
    protected long interval = INTERVAL_MS;
    protected long reportInterval = INTERVAL_MS;
    protected long gpsTimeGap = MIN_INTERVAL_MS;
    protected float gpsDistanceGap;
    protected long gpsFixFirstTime;

    protected Adopter() {
        this(null);
    }

    protected Adopter(LocationLoaderFactory.LoadStrategy strategy) {
        this.strategy = strategy;
    }

    public String getBusinessId() {
        return businessId;
    }

    @Override
    public String getName() {
        return strategy == null ? getClass().getSimpleName() : strategy.name();
    }

    @Override
    public String getDescription() {
        return getName() + " strategy, timeout " + getTimeout() + " ms";
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    @Override
    public long getInterval() {
        return interval;
    }

    @Override
    public long getMinInterval() {
        return MIN_INTERVAL_MS;
    }

    @Override
    public long getMaxAge() {
        return MAX_CACHE_AGE_MS;
    }

    @Override
    public float getMinDistance() {
        return MIN_DISTANCE_M;
    }

    @Override
    public long getGpsTimeGap() {
        return gpsTimeGap;
    }

    @Override
    public float getGpsDistanceGap() {
        return gpsDistanceGap;
    }

    @Override
    public long getGpsFixFirstTime() {
        return gpsFixFirstTime;
    }

    @Override
    public long getReportInterval() {
        return reportInterval;
    }
}
