// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviCameraInfo (not served by any registry).
package com.amap.api.navi.model;

/** A traffic camera ahead: where, what kind, its speed limit and distance. */
public class AMapNaviCameraInfo {

    int cameraType;
    int cameraSpeed;
    int cameraDistance;
    double x;
    double y;

    public int getCameraType() {
        return cameraType;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public int getCameraDistance() {
        return cameraDistance;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
