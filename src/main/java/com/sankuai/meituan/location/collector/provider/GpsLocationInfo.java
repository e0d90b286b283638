/*
 * Holds one GPS fix plus satellite and dilution-of-precision values as plain public fields. The
 * Location constructor fills the position part, and GpsReportInfoCache updates a single instance
 * in place from fixes, NMEA sentences and satellite counts.
 */
package com.sankuai.meituan.location.collector.provider;

import android.location.Location;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.location.collector.LocationCollector;
import com.sankuai.meituan.location.collector.utils.LocationCheckUtils;

public final class GpsLocationInfo {
    public static ChangeQuickRedirect redirectTarget;
    public float accuracy;
    // 米
    public double altitude;
    // horizontal bearing, in degrees
    public float bearing;
    // m/s
    public float speed;
    // ms
    public long time;
    public double latitude;
    public double longitude;
    /**
     * The satellite counts, the DOP values and gpsStatus are set only by GpsReportInfoCache, never
     * by either constructor.
     */
    public int satelliteCount;
    public int usedSatelliteCount;
    // 水平精度
    public double hdop;
    // 位置精度
    public double pdop;
    // 垂直精度
    public double vdop;
    // gps状态
    public int gpsStatus;
    // 数据有效性
    public boolean isValid;

    public long lastUpdateTime;

    public long elapsedRealtimeMs;

    public GpsLocationInfo() {
    }

    public GpsLocationInfo(Location location) {
        // Optional values are copied only when present, so absent ones stay at zero.
        if (location.hasAccuracy()) {
            accuracy = location.getAccuracy();
        }
        if (location.hasAltitude()) {
            altitude = location.getAltitude();
        }
        if (location.hasBearing()) {
            bearing = location.getBearing();
        }
        if (location.hasSpeed()) {
            speed = location.getSpeed();
        }
        time = location.getTime();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        isValid = LocationCheckUtils.isValidLocation(LocationCollector.getMyContext(), location);
        // Records when this object was built on the boot clock, separate from the fix's own
        // wall-clock time.
        elapsedRealtimeMs = SystemClock.elapsedRealtime();
    }
}
