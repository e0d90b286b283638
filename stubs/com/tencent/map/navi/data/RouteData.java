// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.RouteData (SDK not in the tree).
package com.tencent.map.navi.data;

import app.navi.route.RouteLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

/** A route handed to the app: its path, figures, segments, way points and traffic. */
public class RouteData {

    private List<LatLng> routePoints;
    private String distanceInfo;
    private int distance;
    private String recommendMsg;
    private int time;
    private ArrayList<Integer> trafficIndexList;
    private int limitInfo;
    private int closeInfo;
    private String routeId;
    private int trafficLightNumber;
    private int fee;
    private ArrayList<TNKNaviToWayPointInfo> toWayPointInfos;
    private ArrayList<RouteSegment> segments;
    private ArrayList<RouteLocation> milestones;
    private NaviPoi routeStartPoint;
    private NaviPoi routeDestPoint;
    private ArrayList<TrafficItem> trafficItems;
    private ArrayList<RouteExplain> routeExplains;
    private ArrayList<ForkPoint> forkPoints;
    private int dataStatus;

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    public void setRoutePoints(List<LatLng> routePoints) {
        this.routePoints = routePoints;
    }

    public String getDistanceInfo() {
        return distanceInfo;
    }

    public void setDistanceInfo(String distanceInfo) {
        this.distanceInfo = distanceInfo;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setRecommendMsg(String recommendMsg) {
        this.recommendMsg = recommendMsg;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public ArrayList<Integer> getTrafficIndexList() {
        return trafficIndexList;
    }

    public void setTrafficIndexList(ArrayList<Integer> trafficIndexList) {
        this.trafficIndexList = trafficIndexList;
    }

    public int getLimitInfo() {
        return limitInfo;
    }

    public void setLimitInfo(int limitInfo) {
        this.limitInfo = limitInfo;
    }

    public void setCloseInfo(int closeInfo) {
        this.closeInfo = closeInfo;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setTrafficLightNumber(int trafficLightNumber) {
        this.trafficLightNumber = trafficLightNumber;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public ArrayList<TNKNaviToWayPointInfo> getToWayPointInfos() {
        return toWayPointInfos;
    }

    public void setToWayPointInfos(ArrayList<TNKNaviToWayPointInfo> toWayPointInfos) {
        this.toWayPointInfos = toWayPointInfos;
    }

    public ArrayList<RouteSegment> getSegments() {
        return segments;
    }

    public void setSegments(ArrayList<RouteSegment> segments) {
        this.segments = segments;
    }

    public ArrayList<RouteLocation> getMilestones() {
        return milestones;
    }

    public void setMilestones(ArrayList<RouteLocation> milestones) {
        this.milestones = milestones;
    }

    public NaviPoi getRouteStartPoint() {
        return routeStartPoint;
    }

    public void setRouteStartPoint(NaviPoi routeStartPoint) {
        this.routeStartPoint = routeStartPoint;
    }

    public NaviPoi getRouteDestPoint() {
        return routeDestPoint;
    }

    public void setRouteDestPoint(NaviPoi routeDestPoint) {
        this.routeDestPoint = routeDestPoint;
    }

    public void setTrafficItems(ArrayList<TrafficItem> trafficItems) {
        this.trafficItems = trafficItems;
    }

    public void setRouteExplains(ArrayList<RouteExplain> routeExplains) {
        this.routeExplains = routeExplains;
    }

    public void setForkPoints(ArrayList<ForkPoint> forkPoints) {
        this.forkPoints = forkPoints;
    }

    public int getDataStatus() {
        return dataStatus;
    }
}
