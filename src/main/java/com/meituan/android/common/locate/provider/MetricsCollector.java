package com.meituan.android.common.locate.provider;

import android.location.Location;
import android.location.LocationManager;

/**
 * Collects the accuracy of the satellite fixes a loader delivers between {@link #start()} and
 * {@link #stop()}; {@link #getGpsAccuracy()} is their mean (0 when there was none).
 */
public final class MetricsCollector {
    private static final MetricsCollector INSTANCE = new MetricsCollector();
    private boolean running;
    private double accuracySum;
    private int count;

    private MetricsCollector() {
    }

    public static MetricsCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        running = true;
        accuracySum = 0;
        count = 0;
    }

    public synchronized void stop() {
        running = false;
    }

    public synchronized void collect(Location location) {
        if (!running || location == null || !LocationManager.GPS_PROVIDER.equals(location.getProvider())
                || !location.hasAccuracy()) {
            return;
        }
        accuracySum += location.getAccuracy();
        count++;
    }

    public synchronized float getGpsAccuracy() {
        return count == 0 ? 0f : (float) (accuracySum / count);
    }
}
