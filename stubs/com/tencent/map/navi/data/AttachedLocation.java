// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.AttachedLocation (SDK not in the tree).
package com.tencent.map.navi.data;

/** A location fix and where it was matched onto the route. */
public class AttachedLocation {

    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float direction;
    private float velocity;
    private long time;
    private String provider;
    private String fusionProvider;
    private boolean mockGPS;
    private String routeID;
    private Object backupRoutePoints;
    private double attachedLatitude;
    private double attachedLongitude;
    private int attachedIndex;
    private int prePointIndex;
    private float roadDirection;
    private boolean valid;
    private int leftDistance;
    private int leftTime;

    @Override
    public String toString() {
        return "AttachedLocation{" + latitude + "," + longitude + " -> " + attachedLatitude + "," + attachedLongitude
                + " index=" + attachedIndex + " valid=" + valid + "}";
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

    public void setFusionProvider(String fusionProvider) {
        this.fusionProvider = fusionProvider;
    }

    public boolean isMockGPS() {
        return mockGPS;
    }

    public void setMockGPS(boolean mockGPS) {
        this.mockGPS = mockGPS;
    }

    public void setRouteID(String routeID) {
        this.routeID = routeID;
    }

    public void setBackupRoutePoints(Object backupRoutePoints) {
        this.backupRoutePoints = backupRoutePoints;
    }

    public double getAttachedLatitude() {
        return attachedLatitude;
    }

    public void setAttachedLatitude(double attachedLatitude) {
        this.attachedLatitude = attachedLatitude;
    }

    public double getAttachedLongitude() {
        return attachedLongitude;
    }

    public void setAttachedLongitude(double attachedLongitude) {
        this.attachedLongitude = attachedLongitude;
    }

    public int getAttachedIndex() {
        return attachedIndex;
    }

    public void setAttachedIndex(int attachedIndex) {
        this.attachedIndex = attachedIndex;
    }

    public int getPrePointIndex() {
        return prePointIndex;
    }

    public void setPrePointIndex(int prePointIndex) {
        this.prePointIndex = prePointIndex;
    }

    public float getRoadDirection() {
        return roadDirection;
    }

    public void setRoadDirection(float roadDirection) {
        this.roadDirection = roadDirection;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setLeftDistance(int leftDistance) {
        this.leftDistance = leftDistance;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }
}
