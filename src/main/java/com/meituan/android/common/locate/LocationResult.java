package com.meituan.android.common.locate;

import android.location.Location;

/**
 * A fix handed to a loader: the location, whether it came from the cache, and when it was got.
 */
public class LocationResult {
    public final Location location;
    public final boolean cached;
    /** When the fix was got (the loader's clock). */
    public final long gotTime;
    /** SystemClock.elapsedRealtime() when the fix was got. */
    public final long gotElapsedRealtime;

    public LocationResult(Location location, boolean cached, long gotTime, long gotElapsedRealtime) {
        this.location = location;
        this.cached = cached;
        this.gotTime = gotTime;
        this.gotElapsedRealtime = gotElapsedRealtime;
    }

    /** Receives the fixes of a locator; returns whether the fix was taken. */
    public interface LocationCallback {
        boolean onLocationGot(LocationResult locationResult);
    }
}
