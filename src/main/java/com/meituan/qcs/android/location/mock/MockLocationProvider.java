/*
 * Listens to the platform network provider, and the GPS provider when enabled, through
 * LocationManager, and forwards only fixes whose extras carry a true "mock" flag. isStarted()
 * registers this object as the listener and start() unregisters it; the shared started flag
 * records the outcome of the last call. Each accepted fix passes onLocationChanged, then
 * convertLocation, then correctLocation, which shifts coordinates inside a latitude/longitude box
 * by a polynomial offset before the result is dispatched and possibly cached as lastLocation.
 */
package com.meituan.qcs.android.location.mock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.BaseLocationClient;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.util.LogUtil2;

/**
 * Acts both as a location client and as the platform listener that receives the fixes it asks for.
 */
@SuppressWarnings({"squid:S1172", "PMD.UselessParentheses", "PMD.AvoidReassigningParameters"})
public class MockLocationProvider extends BaseLocationClient implements LocationListener {
    public static final String MOCK_PROVIDER = "mock";
    // Stays null if looking up the system service throws, and every method that touches it checks
    // for null first.
    private LocationManager locationManager;
    // Set only by isStarted() and start(), and read by isRunning().
    private boolean started;

    public MockLocationProvider(Context context) {
        super(context, MOCK_PROVIDER);
        try {
            // A failure here is logged and swallowed, so construction always succeeds, but later
            // registration calls return false.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public final boolean isStarted() {
        if (locationManager == null) {
            return false;
        }
        final LocationOptions options = locationOption;
        // Cleared before the requests so that any exception thrown by either call leaves it false.
        started = false;
        try {
            // A minimum distance of 0 means only the interval limits update frequency. The network
            // provider is always requested and GPS only when enableGps is set.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, options.intervalMillis, 0, this);
            if (options.enableGps) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, options.intervalMillis, 0, this);
            }
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return started;
    }

    @Override
    public final boolean isRunning() {
        return started;
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void start() {
        if (locationManager == null) {
            return;
        }
        // Removes every request made with this listener, covering network and GPS alike.
        locationManager.removeUpdates(this);
        started = false;
    }

    @Override
    public final void release() {
        super.release();
        // Unregisters from LocationManager after the base client has released its own state.
        start();
    }

    public final QcsLocation convertLocation(final Location source) {
        // Only latitude and longitude come from the corrected copy. Bearing, accuracy, speed,
        // altitude and provider are read from the raw fix.
        Location destination = correctLocation(source);
        QcsLocation location = new QcsLocation(source.getProvider());
        location.setLatitude(destination.getLatitude());
        location.setLongitude(destination.getLongitude());
        location.setBearing(source.getBearing());
        location.setAccuracy(source.getAccuracy());
        location.setSpeed(source.getSpeed());
        location.setAltitude(source.getAltitude());
        location.setSourceProvider(TimeUtils.getTimeSource());
        // True only when the fix's provider string equals the GPS provider name.
        location.mocked = TextUtils.equals(source.getProvider(), LocationManager.GPS_PROVIDER);
        // 定位时间加上时间校准偏移
        location.setTime(source.getTime() + TimeUtils.getTimeOffset());
        location.sourceProvider = this.clientId;
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            LogUtil2.logDebug("onLocationChanged location is null ");
            // A null fix is still passed on to listeners as null rather than dropped.
            dispatchLocation((QcsLocation) null);
        } else {
            Bundle extras = location.getExtras();
            if (LogUtil2.isDebug()) {
                LogUtil2.logDebug(
                        "onLocationChanged location: " + location.toString() + ", Extras: "
                                + (extras == null ? false : extras.getBoolean("mock")));
            }
            // Fixes lacking extras or a true "mock" boolean are discarded without dispatch, so
            // real provider output never reaches listeners.
            if (extras == null || !extras.getBoolean("mock")) {
                LogUtil2.logDebug("onLocationChanged location is not mock data");
                return;
            }

            QcsLocation fixedLocation = convertLocation(location);
            // 坐标异常时不记录到lastLocation中
            if (fixedLocation.isValidCoordinate()) {
                lastLocation = fixedLocation;
            }
            dispatchLocation(fixedLocation);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (LogUtil2.isDebug()) {
            LogUtil2.logDebug("onStatusChanged provider: " + provider + ", status: " + status);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (LogUtil2.isDebug()) {
            LogUtil2.logDebug("onProviderEnabled provider: " + provider);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (LogUtil2.isDebug()) {
            LogUtil2.logDebug("onProviderDisabled provider: " + provider);
        }
    }

    /**
     * 纠正坐标偏移
     */
    @SuppressWarnings("all")
    private Location correctLocation(Location location) {
        if (location == null) {
            return null;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Outside the box the same instance is returned unchanged. Inside it, a copy is shifted,
        // so the caller's Location is never modified.
        if (isOutOfChina(latitude, longitude)) {
            return location;
        }
        double[] offset = calcOffset(latitude, longitude);
        // Copy constructor keeps time, speed, extras and other fields while the coordinates are
        // adjusted.
        Location mapBarLocation = new Location(location);
        mapBarLocation.setLatitude(mapBarLocation.getLatitude() + offset[0]);
        mapBarLocation.setLongitude(mapBarLocation.getLongitude() + offset[1]);

        return mapBarLocation;
    }

    // 计算纬度、经度的偏移量
    private double[] calcOffset(double latitude, double longitude) {
        double pi = Math.PI;

        double lat;
        double lon;
        double a = 6378137.0;
        double ee = 0.006693421622965943;

        // Both polynomials are evaluated relative to longitude 105 and latitude 35. At exactly
        // that point every sine and square-root term is zero, so lat starts at -100 and lon at 300
        // before scaling.
        double ymd_lon = longitude - 105.0;
        double ymd_lat = latitude - 35.0;

        lat = -100.0 + 2.0 * ymd_lon + 3.0 * ymd_lat + 0.2 * ymd_lat * ymd_lat + 0.1 * ymd_lon * ymd_lat
                + 0.2 * Math.sqrt(Math.abs(ymd_lon)) + (20.0 * Math.sin(6.0 * ymd_lon * pi) + 20.0 * Math.sin(2.0 * ymd_lon * pi)) * 2.0 / 3.0
                + (20.0 * Math.sin(ymd_lat * pi) + 40.0 * Math.sin(ymd_lat / 3.0 * pi)) * 2.0 / 3.0
                + (160.0 * Math.sin(ymd_lat / 12.0 * pi) + 320.0 * Math.sin(ymd_lat * pi / 30.0)) * 2.0 / 3.0;

        lon = 300.0 + ymd_lon + 2.0 * ymd_lat + 0.1 * ymd_lon * ymd_lon + 0.1 * ymd_lon * ymd_lat + 0.1 * Math.sqrt(Math.abs(ymd_lon))
                + (20.0 * Math.sin(6.0 * ymd_lon * pi) + 20.0 * Math.sin(2.0 * ymd_lon * pi)) * 2.0 / 3.0
                + (20.0 * Math.sin(ymd_lon * pi) + 40.0 * Math.sin(ymd_lon / 3.0 * pi)) * 2.0 / 3.0
                + (150.0 * Math.sin(ymd_lon / 12.0 * pi) + 300.0 * Math.sin(ymd_lon / 30.0 * pi)) * 2.0 / 3.0;

        double radlat = latitude / 180.0 * pi;
        double magic = Math.sin(radlat);
        magic = 1 - ee * magic * magic;
        double sqrtmagic = Math.sqrt(magic);
        // Divides the raw polynomial value by a factor built from a, ee and the sine of the
        // latitude, turning it into a degree offset that correctLocation adds.
        lat = (lat * 180.0) / ((a * (1 - ee)) / (magic * sqrtmagic) * pi);

        // The longitude divisor also includes cos(latitude), so the same raw value yields a larger
        // degree offset farther from the equator.
        lon = (lon * 180.0) / (a / sqrtmagic * Math.cos(radlat) * pi);
        return new double[]{lat, lon};
    }

    private double calcLatOffset(double ymd_lon, double ymd_lat) {
        double pi = Math.PI;
        double lat = -100.0 + 2.0 * ymd_lon + 3.0 * ymd_lat + 0.2 * ymd_lat * ymd_lat + 0.1 * ymd_lon * ymd_lat
                + 0.2 * Math.sqrt(Math.abs(ymd_lon)) + (20.0 * Math.sin(6.0 * ymd_lon * pi) + 20.0 * Math.sin(2.0 * ymd_lon * pi)) * 2.0 / 3.0
                + (20.0 * Math.sin(ymd_lat * pi) + 40.0 * Math.sin(ymd_lat / 3.0 * pi)) * 2.0 / 3.0
                + (160.0 * Math.sin(ymd_lat / 12.0 * pi) + 320.0 * Math.sin(ymd_lat * pi / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    private double calcLngOffset(double ymd_lon, double ymd_lat) {
        double pi = Math.PI;
        double lon = 300.0 + ymd_lon + 2.0 * ymd_lat + 0.1 * ymd_lon * ymd_lon + 0.1 * ymd_lon * ymd_lat + 0.1 * Math.sqrt(Math.abs(ymd_lon))
                + (20.0 * Math.sin(6.0 * ymd_lon * pi) + 20.0 * Math.sin(2.0 * ymd_lon * pi)) * 2.0 / 3.0
                + (20.0 * Math.sin(ymd_lon * pi) + 40.0 * Math.sin(ymd_lon / 3.0 * pi)) * 2.0 / 3.0
                + (150.0 * Math.sin(ymd_lon / 12.0 * pi) + 300.0 * Math.sin(ymd_lon / 30.0 * pi)) * 2.0 / 3.0;
        return lon;
    }

    private boolean isOutOfChina(double latitude, double longitude) {
        // A point in the box has longitude 72.004 to 137.8347 and latitude 0.8293 to 55.8271,
        // inclusive. For example, (39.9, 116.4) is inside, while longitude 140 is outside.
        return longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271;
    }
}
