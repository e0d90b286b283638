// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.TrafficStyle (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** Colours of the traffic layer. */
public class TrafficStyle {

    private int smoothColor = 0;
    private int slowColor = 0;
    private int congestedColor = 0;
    private int seriousCongestedColor = 0;
    private float ratio = 0f;
    private int trafficRoadBackgroundColor = 0;

    public void setSmoothColor(int smoothColor) {
        this.smoothColor = smoothColor;
    }

    public int getSmoothColor() {
        return smoothColor;
    }

    public void setSlowColor(int slowColor) {
        this.slowColor = slowColor;
    }

    public int getSlowColor() {
        return slowColor;
    }

    public void setCongestedColor(int congestedColor) {
        this.congestedColor = congestedColor;
    }

    public int getCongestedColor() {
        return congestedColor;
    }

    public void setSeriousCongestedColor(int seriousCongestedColor) {
        this.seriousCongestedColor = seriousCongestedColor;
    }

    public int getSeriousCongestedColor() {
        return seriousCongestedColor;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }

    public void setTrafficRoadBackgroundColor(int trafficRoadBackgroundColor) {
        this.trafficRoadBackgroundColor = trafficRoadBackgroundColor;
    }

    public int getTrafficRoadBackgroundColor() {
        return trafficRoadBackgroundColor;
    }

    private int congestedStrokeColor;

    public void setCongestedStrokeColor(int congestedStrokeColor) {
        this.congestedStrokeColor = congestedStrokeColor;
    }

    public int getCongestedStrokeColor() {
        return congestedStrokeColor;
    }

    private int seriousCongestedStrokeColor;

    public void setSeriousCongestedStrokeColor(int seriousCongestedStrokeColor) {
        this.seriousCongestedStrokeColor = seriousCongestedStrokeColor;
    }

    public int getSeriousCongestedStrokeColor() {
        return seriousCongestedStrokeColor;
    }

    private int slowStrokeColor;

    public void setSlowStrokeColor(int slowStrokeColor) {
        this.slowStrokeColor = slowStrokeColor;
    }

    public int getSlowStrokeColor() {
        return slowStrokeColor;
    }

    private int smoothStrokeColor;

    public void setSmoothStrokeColor(int smoothStrokeColor) {
        this.smoothStrokeColor = smoothStrokeColor;
    }

    public int getSmoothStrokeColor() {
        return smoothStrokeColor;
    }

    private int strokeWidth;

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    private int width;

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
