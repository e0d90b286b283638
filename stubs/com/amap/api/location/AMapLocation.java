// Stand-in for the AMap location SDK class com.amap.api.location.AMapLocation (not served by any registry).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * One fix in AMap's terms: the provider is "gps" for satellite fixes and "lbs" for network ones;
 * a location type (1 satellite, 6 network) and an error code (0 when the fix is good).
 */
public class AMapLocation extends Location {

    static final int LOCATION_TYPE_GPS = 1;
    static final int LOCATION_TYPE_NETWORK = 6;
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    static final int ERROR_CODE_FAILURE_INIT = 9;

    private int locationType;
    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(String provider) {
        super(provider);
    }

    /** A fix read from the platform's location provider. */
    static AMapLocation from(Location location) {
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        AMapLocation out = new AMapLocation(gps ? LocationManager.GPS_PROVIDER : "lbs");
        out.setLatitude(location.getLatitude());
        out.setLongitude(location.getLongitude());
        out.setTime(location.getTime());
        if (location.hasBearing()) {
            out.setBearing(location.getBearing());
        }
        if (location.hasAccuracy()) {
            out.setAccuracy(location.getAccuracy());
        }
        if (location.hasSpeed()) {
            out.setSpeed(location.getSpeed());
        }
        if (location.hasAltitude()) {
            out.setAltitude(location.getAltitude());
        }
        out.locationType = gps ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
        return out;
    }

    /** A failed request: no coordinates, the error code and why. */
    static AMapLocation failure(int errorCode, String errorInfo) {
        AMapLocation out = new AMapLocation("lbs");
        out.errorCode = errorCode;
        out.errorInfo = errorInfo;
        out.setTime(System.currentTimeMillis());
        return out;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** No reverse geocoding here: the address fields stay empty. */
    public String getDescription() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    /** -1: the accuracy of the satellite fix is not known. */
    public int getGpsAccuracyStatus() {
        return -1;
    }
}
