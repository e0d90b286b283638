// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviLocation (not served by any registry).
package com.amap.api.navi.model;

/** A position fed to navigation. */
public class AMapNaviLocation {

    private final NaviLatLng coord;
    private final float accuracy;
    private final double altitude;
    private final float bearing;
    private final float speed;
    private final long time;

    public AMapNaviLocation(NaviLatLng coord, float accuracy, double altitude, float bearing, float speed, long time) {
        this.coord = coord;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
        this.speed = speed;
        this.time = time;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }
}
