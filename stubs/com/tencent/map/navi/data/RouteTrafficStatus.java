// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.RouteTrafficStatus (SDK not in the tree).
package com.tencent.map.navi.data;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

/** The traffic of one route: coloured polyline pieces and traffic items, with distances. */
public class RouteTrafficStatus {

    private String routeId;
    private ArrayList<Integer> polylineColors;
    private ArrayList<Integer> polylineIndexs;
    private ArrayList<LatLng> points;
    private int totalDistance;
    private int leftDistance;
    private ArrayList<TrafficItem> trafficItems;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public ArrayList<Integer> getPolylineColors() {
        return polylineColors;
    }

    public void setPolylineColors(ArrayList<Integer> polylineColors) {
        this.polylineColors = polylineColors;
    }

    public ArrayList<Integer> getPolylineIndexs() {
        return polylineIndexs;
    }

    public void setPolylineIndexs(ArrayList<Integer> polylineIndexs) {
        this.polylineIndexs = polylineIndexs;
    }

    public ArrayList<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? null : new ArrayList<>(points);
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getLeftDistance() {
        return leftDistance;
    }

    public void setLeftDistance(int leftDistance) {
        this.leftDistance = leftDistance;
    }

    public ArrayList<TrafficItem> getTrafficItems() {
        return trafficItems;
    }

    public void setTrafficItems(ArrayList<TrafficItem> trafficItems) {
        this.trafficItems = trafficItems;
    }
}
