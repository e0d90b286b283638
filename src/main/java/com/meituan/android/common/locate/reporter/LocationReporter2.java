/*
 * Passes each delivered location, or the lack of one, to the SDK's log under the strategy name,
 * and never lets a logging failure reach the caller.
 */
package com.meituan.android.common.locate.reporter;

import android.location.Location;

import com.meituan.android.common.locate.loader.LocationStrategy;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.util.LogUtils;

/** Writes each location a loader delivers, under its strategy's name, to the SDK's location log. */
public final class LocationReporter2 {
    private LocationReporter2() {
    }

    public static void report(Location location, LocationStrategy strategy) {
        // A null strategy is logged as "unknown" instead of failing.
        String name = strategy == null ? "unknown" : strategy.getName();
        try {
            if (location == null) {
                Alog.logEvent("LocationReporter", "no location for " + name);
            } else {
                Alog.logClientLocation(name, location);
            }
        } catch (Throwable t) {
            // Any Throwable from logging is caught here, so a logging failure never interrupts the
            // delivery of a location.
            LogUtils.log(t);
        }
    }
}
