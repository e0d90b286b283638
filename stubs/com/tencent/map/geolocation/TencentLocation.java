// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocation (no registry serves the SDK).
package com.tencent.map.geolocation;

import android.location.Location;
import android.os.Bundle;

/** A fix as the SDK hands it on; the stand-in makes one from a platform fix (no address lookup: names stay empty). */
public class TencentLocation {
    public static final String GPS_PROVIDER = "gps";
    public static final String NETWORK_PROVIDER = "network";

    private final Location fix;

    public TencentLocation(Location fix) {
        this.fix = new Location(fix);
    }

    public String getProvider() {
        return android.location.LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? GPS_PROVIDER : NETWORK_PROVIDER;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public double getAltitude() {
        return fix.getAltitude();
    }

    public float getAccuracy() {
        return fix.getAccuracy();
    }

    public float getBearing() {
        return fix.getBearing();
    }

    public float getSpeed() {
        return fix.getSpeed();
    }

    public long getTime() {
        return fix.getTime();
    }

    public Bundle getExtra() {
        return fix.getExtras() == null ? new Bundle() : new Bundle(fix.getExtras());
    }

    public String getName() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    /** Satellite signal level 0..3 from the satellites the fix reports (0 for network fixes). */
    public int getGPSRssi() {
        Bundle extras = fix.getExtras();
        int satellites = extras == null ? 0 : extras.getInt("satellites", 0);
        if (!GPS_PROVIDER.equals(getProvider()) || satellites <= 3) {
            return 0;
        }
        return satellites <= 6 ? 1 : satellites <= 9 ? 2 : 3;
    }

}
