/*
 * Converts latitude and longitude to Web Mercator world coordinates and back, and measures
 * great-circle distance. Coordinates are scaled to the equatorial circumference in metres. toPixel
 * and toLatLng are inverses: x runs from 0 at longitude -180 to CIRCUMFERENCE at 180, and y grows
 * from north to south.
 */
package com.tencent.map.navi.geo;

import com.tencent.map.navi.geo.model.PixelPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class MercatorProjection {
    public static double EARTH_RADIUS = 6378137;

    /**
     * Computed per instance when it is built, so a later change to the mutable EARTH_RADIUS
     * affects only new instances.
     */
    final double CIRCUMFERENCE = EARTH_RADIUS * 2 * Math.PI;


    public LatLng toLatLng(PixelPoint pixel){
        // Normalises to the range 0 to 1 and centres on 0; for example, x = CIRCUMFERENCE/2 gives
        // longitude 0.
        double longitude = pixel.x / CIRCUMFERENCE - 0.5;
        double latitude = 0.5 - pixel.y / CIRCUMFERENCE;
        // Inverse Mercator: at the vertical centre the value is 0, exp(0) is 1 and atan(1)·2 is 90
        // degrees, so latitude is 0.
        latitude = 90 - Math.toDegrees(Math.atan(Math.exp(-latitude * 2 * Math.PI)) * 2);
        longitude = longitude * 360;
        return new LatLng(latitude, longitude);
    }

    public PixelPoint toPixel(LatLng loc){
        double x = loc.longitude / 360 + .5;
        double siny = Math.sin(Math.toRadians(loc.latitude));
        // At the equator siny is 0 and log(1) is 0, so y is 0.5. At the poles the ratio is 0 or
        // infinite, so y is unbounded.
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + .5;
        return new PixelPoint(x * CIRCUMFERENCE, y * CIRCUMFERENCE);
    }

    public double distance(LatLng loc1, LatLng loc2){
        double lat1 = loc1.latitude;
        double lon1 = loc1.longitude;
        double lat2 = loc2.latitude;
        double lon2 = loc2.longitude;

        // degrees to radians
        double lonR1 = lon1 * 0.01745329251994329;
        // The constant is π/180.
        double latR1 = lat1 * 0.01745329251994329;
        double lonR2 = lon2 * 0.01745329251994329;
        double latR2 = lat2 * 0.01745329251994329;

        double sinLon1 = Math.sin(lonR1);
        double sinLat1 = Math.sin(latR1);
        double cosLon1 = Math.cos(lonR1);
        double cosLat1 = Math.cos(latR1);
        double sinLon2 = Math.sin(lonR2);
        double sinLat2 = Math.sin(latR2);
        double cosLon2 = Math.cos(lonR2);
        double cosLat2 = Math.cos(latR2);

        double[] XYZ1 = new double[3];
        double[] XYZ2 = new double[3];
        XYZ1[0] = cosLon1 * cosLat1;
        XYZ1[1] = sinLon1 * cosLat1;
        XYZ1[2] = sinLat1;
        XYZ2[0] = cosLon2 * cosLat2;
        XYZ2[1] = sinLon2 * cosLat2;
        XYZ2[2] = sinLat2;

        // Straight-line chord between the two points on the unit sphere.
        double distance = Math.sqrt((XYZ1[0] - XYZ2[0]) * (XYZ1[0] - XYZ2[0])
                + (XYZ1[1] - XYZ2[1]) * (XYZ1[1] - XYZ2[1])
                + (XYZ1[2] - XYZ2[2]) * (XYZ1[2] - XYZ2[2]));
        // asin(chord/2) is half the central angle, and CIRCUMFERENCE/π is 2R, so the result is the
        // arc length R·angle. For antipodes, chord 2 gives π·R.
        return Math.asin(distance / 2) * CIRCUMFERENCE / Math.PI;
    }

}
