/*
 * Keeps the last location fix and its time in static fields guarded by the class lock, so
 * setLastLocation and getLocationSnapshot always handle the two values as a pair.
 */
package com.meituan.android.common.locate.provider;

import android.location.Location;
import android.net.wifi.ScanResult;

import java.util.List;

/**
 * 缓存上一次定位点和WIFI和基站扫描列表
 */
public final class LocationCache {

    private static volatile List<ScanResult> wifiScanResults;
    private static volatile List<CellInfo2> cellInfoList;

    private static Location location;
    /**
     * Stays -1 until setLastLocation runs, marking that no fix has been stored yet.
     */
    private static long locationTime = -1;

    public static synchronized void setLastLocation(Location locationValue, long locationTimeValue) {
        location = locationValue;
        locationTime = locationTimeValue;
    }

    public static synchronized LocationSnapshot getLocationSnapshot() {
        // The snapshot holds the same Location reference, not a copy, so later changes to that
        // object show through it.
        return new LocationSnapshot(location, locationTime);
    }

    public static final class LocationSnapshot {
        public Location location;
        public long time;

        public LocationSnapshot(Location location, long time) {
            this.location = location;
            this.time = time;
        }
    }
}
