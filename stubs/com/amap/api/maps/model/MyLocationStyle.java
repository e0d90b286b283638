// Stand-in for the AMap SDK class com.amap.api.maps.model.MyLocationStyle (not served by any registry).
package com.amap.api.maps.model;

/** How the user's own position is shown. */
public class MyLocationStyle {

    int radiusFillColor;
    int strokeColor;
    float strokeWidth;
    int myLocationType;
    BitmapDescriptor myLocationIcon;
    float anchorU = 0.5f;
    float anchorV = 0.5f;

    public MyLocationStyle radiusFillColor(int radiusFillColor) {
        this.radiusFillColor = radiusFillColor;
        return this;
    }

    public MyLocationStyle strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public MyLocationStyle strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public MyLocationStyle myLocationType(int myLocationType) {
        this.myLocationType = myLocationType;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor myLocationIcon) {
        this.myLocationIcon = myLocationIcon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
