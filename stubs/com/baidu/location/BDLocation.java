// Stand-in for the Baidu location SDK class com.baidu.location.BDLocation (not served by any registry).
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One fix in Baidu's terms: a location type (61 satellite fix, 161 network fix, 62 no fix), speed
 * in km/h, and the fix time as "yyyy-MM-dd HH:mm:ss".
 */
public class BDLocation {

    static final int TypeGpsLocation = 61;
    static final int TypeCriteriaException = 62;
    static final int TypeNetWorkLocation = 161;

    private int locType;
    private String locTypeDescription;
    private double latitude;
    private double longitude;
    private float direction;
    private float radius;
    private float speed;
    private String time;
    private double altitude;
    private String networkLocationType;

    BDLocation(int locType, String locTypeDescription) {
        this.locType = locType;
        this.locTypeDescription = locTypeDescription;
    }

    /** A fix read from the platform's location provider. */
    static BDLocation from(Location location) {
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        BDLocation out = new BDLocation(gps ? TypeGpsLocation : TypeNetWorkLocation,
                gps ? "gps location successful" : "network location successful");
        out.latitude = location.getLatitude();
        out.longitude = location.getLongitude();
        out.direction = location.getBearing();
        out.radius = location.getAccuracy();
        out.speed = location.getSpeed() * 3.6f;
        out.altitude = location.getAltitude();
        out.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
        out.networkLocationType = gps ? null : location.getProvider();
        return out;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirection() {
        return direction;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public String getTime() {
        return time;
    }

    public double getAltitude() {
        return altitude;
    }

    /** No reverse geocoding here: the address fields stay empty. */
    public String getLocationDescribe() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getNetworkLocationType() {
        return networkLocationType;
    }

    /** 0: the accuracy of the satellite fix is not known. */
    public int getGpsAccuracyStatus() {
        return 0;
    }
}
