// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.NaviPoi (SDK not in the tree).
package com.tencent.map.navi.data;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A point of interest given to navigation: coordinate, name and POI id. */
public class NaviPoi {

    private String name;
    private double latitude;
    private double longitude;
    private String poiId;
    private float direction;

    public NaviPoi(double latitude, double longitude) {
        this(latitude, longitude, null);
    }

    public NaviPoi(double latitude, double longitude, String poiId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiId = poiId;
    }

    public NaviPoi(String name, LatLng coordinate, String poiId) {
        this(coordinate.latitude, coordinate.longitude, poiId);
        this.name = name;
    }

    public LatLng getCoordinate() {
        return new LatLng(latitude, longitude);
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}
