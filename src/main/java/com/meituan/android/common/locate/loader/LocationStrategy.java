package com.meituan.android.common.locate.loader;

import com.meituan.android.common.locate.LocationResult;
import com.meituan.android.common.locate.MtLocation;

public interface LocationStrategy {

    /**
     * Timeout, cache age and intervals are in milliseconds and distance in metres, so 1800000 ms
     * is a 30 minute cache age.
     */
    long TIMEOUT_MS = 30000L;
    long MAX_CACHE_AGE_MS = 1800000L;
    long MIN_INTERVAL_MS = 1000L;
    float MIN_DISTANCE_M = 10.0F;
    long INTERVAL_MS = 1000L;

    boolean acceptLocation(LocationResult locationResult);
    boolean acceptMtLocation(MtLocation location);
    boolean matchesLocation(LocationResult locationResult);
    boolean matchesMtLocation(MtLocation location);

    String getName();

    String getDescription();

    long getTimeout();
    long getInterval();
    long getMinInterval();
    long getMaxAge();
    float getMinDistance();

    /** Smallest time between two satellite fixes asked of the device, in milliseconds. */
    long getGpsTimeGap();

    /** Smallest distance between two satellite fixes asked of the device, in metres. */
    float getGpsDistanceGap();

    /** How long after a start network fixes wait for a first satellite fix, in milliseconds (0: no wait). */
    long getGpsFixFirstTime();

    /** Interval of periodic delivery, in milliseconds. */
    long getReportInterval();
}
