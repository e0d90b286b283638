/*
 * Holds an immutable latitude and longitude pair; toString writes them as latitude,longitude, for
 * example 39.9,116.4.
 */
package com.meituan.android.common.fingerprint.info;

/**
 * A position for the fingerprint.
 */
public final class LocationInfo {
    public final double latitude;
    public final double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
