// Stand-in for the Tencent navigation SDK's com.tencent.map.navi.tlocation.converter.LocationConverter (not in the tree).
package com.tencent.map.navi.tlocation.converter;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.navi.data.GpsLocation;

/** Turns a location SDK fix into the fix the navigation engine takes. */
public final class LocationConverter {

    private LocationConverter() {
    }

    public static GpsLocation convert(TencentLocation location) {
        if (location == null) {
            return null;
        }
        GpsLocation gps = new GpsLocation();
        gps.setLatitude(location.getLatitude());
        gps.setLongitude(location.getLongitude());
        gps.setAltitude(location.getAltitude());
        gps.setAccuracy(location.getAccuracy());
        gps.setDirection(location.getBearing());
        gps.setVelocity(location.getSpeed());
        gps.setTime(location.getTime());
        gps.setProvider(location.getProvider());
        gps.setGpsRssi(location.getGPSRssi());
        return gps;
    }
}
