/*
 * Mutable point holding latitude, longitude and altitude as doubles, with equality and hashing
 * over all three values. The constructors and setLatLng overloads all lead to the three-argument
 * forms, so altitude is 0.0 unless a caller gives it.
 */
package com.tencent.map.geolocation.common.data;

public class LatLng {
    private double altitude;
    private double latitude;
    private double longitude;

    public LatLng() {
        this(0.0d, 0.0d);
    }

    /**
     * Uses Double.compare rather than ==, so NaN equals NaN while 0.0 and -0.0 are unequal. The
     * exact class check means a subclass instance never equals a LatLng.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LatLng.class != obj.getClass()) {
            return false;
        }
        LatLng latLng = (LatLng) obj;
        if (Double.compare(latLng.latitude, this.latitude) == 0 && Double.compare(latLng.longitude, this.longitude) == 0 && Double.compare(latLng.altitude, this.altitude) == 0) {
            return true;
        }
        return false;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * Folds each field's doubleToLongBits to 32 bits and combines them with the multiplier 31,
     * which agrees with equals. All-zero coordinates hash to 0, and 0.0 versus -0.0 give different
     * hashes.
     */
    @Override
    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.latitude);
        long doubleToLongBits2 = Double.doubleToLongBits(this.longitude);
        long doubleToLongBits3 = Double.doubleToLongBits(this.altitude);
        return (((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31) + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)));
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * Keeps the current altitude; for example, on (1, 2, 5), setLatLng(1, 2) becomes setLatLng(3,
     * 4) and yields (3, 4, 5).
     */
    public void setLatLng(double latitude, double longitude) {
        setLatLng(latitude, longitude, this.altitude);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng [lat=" + this.latitude + ", lng=" + this.longitude + ", alt=" + this.altitude + "]";
    }

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, 0.0d);
    }

    public void setLatLng(double latitude, double longitude, double altitude) {
        setLatitude(latitude);
        setLongitude(longitude);
        setAltitude(altitude);
    }

    public LatLng(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    /**
     * Copies all three fields from the argument; a null argument throws NullPointerException.
     */
    public void setLatLng(LatLng latLng) {
        setLatLng(latLng.latitude, latLng.longitude, latLng.altitude);
    }

    /**
     * All fields are primitives, so the copy shares no state with its source.
     */
    public LatLng(LatLng latLng) {
        this(latLng.latitude, latLng.longitude, latLng.altitude);
    }
}
