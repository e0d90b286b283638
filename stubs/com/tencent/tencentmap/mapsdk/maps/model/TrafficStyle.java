// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.TrafficStyle (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

/** Colours and widths of the traffic layer, by congestion level. */
public final class TrafficStyle {

    int smoothColor;
    int smoothStrokeColor;
    int slowColor;
    int slowStrokeColor;
    int congestedColor;
    int congestedStrokeColor;
    int seriousCongestedColor;
    int seriousCongestedStrokeColor;
    int strokeWidth;
    int width;

    public TrafficStyle setSmoothColor(int color) {
        this.smoothColor = color;
        return this;
    }

    public TrafficStyle setSmoothStrokeColor(int color) {
        this.smoothStrokeColor = color;
        return this;
    }

    public TrafficStyle setSlowColor(int color) {
        this.slowColor = color;
        return this;
    }

    public TrafficStyle setSlowStrokeColor(int color) {
        this.slowStrokeColor = color;
        return this;
    }

    public TrafficStyle setCongestedColor(int color) {
        this.congestedColor = color;
        return this;
    }

    public TrafficStyle setCongestedStrokeColor(int color) {
        this.congestedStrokeColor = color;
        return this;
    }

    public TrafficStyle setSeriousCongestedColor(int color) {
        this.seriousCongestedColor = color;
        return this;
    }

    public TrafficStyle setSeriousCongestedStrokeColor(int color) {
        this.seriousCongestedStrokeColor = color;
        return this;
    }

    public TrafficStyle setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public TrafficStyle setWidth(int width) {
        this.width = width;
        return this;
    }
}
