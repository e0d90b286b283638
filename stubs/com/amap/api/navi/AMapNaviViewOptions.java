// Stand-in for the AMap SDK class com.amap.api.navi.AMapNaviViewOptions (not served by any registry).
package com.amap.api.navi;

import android.graphics.Bitmap;
import com.amap.api.navi.model.RouteOverlayOptions;

/** How the navi view looks and what it shows. */
public class AMapNaviViewOptions {

    /**
     * Each setter here only stores its value, and most fields have no getter, so setting them
     * changes nothing on screen, whereas the SDK's navi view reads these options to set up its map
     * and controls.
     */
    RouteOverlayOptions routeOverlayOptions;
    int tilt;
    boolean layoutVisible = true;
    boolean compassEnabled = true;
    boolean trafficLayerEnabled = true;
    boolean laneInfoShow = true;
    boolean routeListButtonShow;
    boolean trafficInfoUpdateEnabled = true;
    boolean cameraInfoUpdateEnabled = true;
    boolean realCrossDisplayShow = true;
    boolean modeCrossDisplayShow = true;
    boolean cameraBubbleShow = true;
    Boolean trafficBarEnabled = Boolean.TRUE;
    boolean trafficLine = true;
    boolean afterRouteAutoGray;
    boolean autoChangeZoom = true;
    boolean autoDisplayOverview;
    boolean autoNaviViewNightMode;
    boolean naviNight;
    boolean naviArrowVisible = true;
    int leaderLineEnabled = -1;
    Bitmap carBitmap;
    Bitmap startPointBitmap;
    Bitmap endPointBitmap;
    Bitmap fourCornersBitmap;
    double pointToCenterX = 0.5;
    double pointToCenterY = 0.5;

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions routeOverlayOptions) {
        this.routeOverlayOptions = routeOverlayOptions;
    }

    public int getTilt() {
        return tilt;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public void setLayoutVisible(boolean layoutVisible) {
        this.layoutVisible = layoutVisible;
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }

    public void setTrafficLayerEnabled(boolean trafficLayerEnabled) {
        this.trafficLayerEnabled = trafficLayerEnabled;
    }

    public void setLaneInfoShow(boolean laneInfoShow) {
        this.laneInfoShow = laneInfoShow;
    }

    public void setRouteListButtonShow(boolean routeListButtonShow) {
        this.routeListButtonShow = routeListButtonShow;
    }

    public void setTrafficInfoUpdateEnabled(boolean trafficInfoUpdateEnabled) {
        this.trafficInfoUpdateEnabled = trafficInfoUpdateEnabled;
    }

    public void setCameraInfoUpdateEnabled(boolean cameraInfoUpdateEnabled) {
        this.cameraInfoUpdateEnabled = cameraInfoUpdateEnabled;
    }

    public void setRealCrossDisplayShow(boolean realCrossDisplayShow) {
        this.realCrossDisplayShow = realCrossDisplayShow;
    }

    public void setModeCrossDisplayShow(boolean modeCrossDisplayShow) {
        this.modeCrossDisplayShow = modeCrossDisplayShow;
    }

    public void setCameraBubbleShow(boolean cameraBubbleShow) {
        this.cameraBubbleShow = cameraBubbleShow;
    }

    public void setTrafficBarEnabled(Boolean trafficBarEnabled) {
        this.trafficBarEnabled = trafficBarEnabled;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public void setAfterRouteAutoGray(boolean afterRouteAutoGray) {
        this.afterRouteAutoGray = afterRouteAutoGray;
    }

    public void setAutoChangeZoom(boolean autoChangeZoom) {
        this.autoChangeZoom = autoChangeZoom;
    }

    public void setAutoDisplayOverview(boolean autoDisplayOverview) {
        this.autoDisplayOverview = autoDisplayOverview;
    }

    public void setAutoNaviViewNightMode(boolean autoNaviViewNightMode) {
        this.autoNaviViewNightMode = autoNaviViewNightMode;
    }

    public void setNaviNight(boolean naviNight) {
        this.naviNight = naviNight;
    }

    public void setNaviArrowVisible(boolean naviArrowVisible) {
        this.naviArrowVisible = naviArrowVisible;
    }

    public void setLeaderLineEnabled(int leaderLineEnabled) {
        this.leaderLineEnabled = leaderLineEnabled;
    }

    public void setCarBitmap(Bitmap carBitmap) {
        this.carBitmap = carBitmap;
    }

    public void setStartPointBitmap(Bitmap startPointBitmap) {
        this.startPointBitmap = startPointBitmap;
    }

    public void setEndPointBitmap(Bitmap endPointBitmap) {
        this.endPointBitmap = endPointBitmap;
    }

    public void setFourCornersBitmap(Bitmap fourCornersBitmap) {
        this.fourCornersBitmap = fourCornersBitmap;
    }

    /** Where on the view (fractions of width and height) the car is kept. */
    public void setPointToCenter(double x, double y) {
        this.pointToCenterX = x;
        this.pointToCenterY = y;
    }
}
