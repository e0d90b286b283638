// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.GpsLocation (SDK not in the tree).
package com.tencent.map.navi.data;

/** A location fix handed to the navigation SDK. */
public class GpsLocation {

    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float direction;
    private float velocity;
    private float phoneDirection;
    private long time;
    private String provider;
    private String fusionProvider;
    private int gpsRssi;
    private int motion;
    private int gpsQuality;
    private int deltaAngle;
    private int deltaSpeed;
    private int mainConfidence;

    public boolean isFromGps() {
        return "gps".equals(provider);
    }

    @Override
    public String toString() {
        return "GpsLocation{" + latitude + "," + longitude + " acc=" + accuracy + " dir=" + direction + " v=" + velocity
                + " t=" + time + " " + provider + "}";
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    public float getPhoneDirection() {
        return phoneDirection;
    }

    public void setPhoneDirection(float phoneDirection) {
        this.phoneDirection = phoneDirection;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getFusionProvider() {
        return fusionProvider;
    }

    public void setFusionProvider(String fusionProvider) {
        this.fusionProvider = fusionProvider;
    }

    public int getGpsRssi() {
        return gpsRssi;
    }

    public void setGpsRssi(int gpsRssi) {
        this.gpsRssi = gpsRssi;
    }

    public int getMotion() {
        return motion;
    }

    public int getGpsQuality() {
        return gpsQuality;
    }

    public int getDeltaAngle() {
        return deltaAngle;
    }

    public int getDeltaSpeed() {
        return deltaSpeed;
    }

    public int getMainConfidence() {
        return mainConfidence;
    }
}
