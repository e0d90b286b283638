// Stand-in for the AMap SDK class com.amap.api.navi.model.NaviLatLng (not served by any registry).
package com.amap.api.navi.model;

/** A point of a navigation route in degrees. */
public class NaviLatLng {

    private double latitude;
    private double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
