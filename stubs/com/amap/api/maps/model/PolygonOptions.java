// Stand-in for the AMap SDK class com.amap.api.maps.model.PolygonOptions (not served by any registry).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** How a filled shape is to be made. */
public class PolygonOptions {

    final List<LatLng> points = new ArrayList<>();
    float strokeWidth = 10f;
    int strokeColor = 0xFF000000;
    int fillColor = 0xFF000000;
    float zIndex;
    boolean visible = true;

    public PolygonOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public PolygonOptions add(LatLng... points) {
        for (LatLng p : points) {
            this.points.add(p);
        }
        return this;
    }

    public PolygonOptions addAll(Iterable<LatLng> points) {
        if (points != null) {
            for (LatLng p : points) {
                this.points.add(p);
            }
        }
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
