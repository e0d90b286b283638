// Stand-in for the locate SDK's inertial-navigation (megrez) model class InertialLocation (that model package is not in the tree).
package com.meituan.android.common.locate.megrez.library.model;

/** A position the inertial engine reckons: latitude, longitude, altitude, heading, speed and its error radius (cep). */
public class InertialLocation {
    public double latitude;
    public double longtitude;
    public double altitude;
    public double heading;
    public double speed;
    public double cep;

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getHeading() {
        return heading;
    }

    public double getSpeed() {
        return speed;
    }

    public double getCep() {
        return cep;
    }
}
