// Stand-in for the AMap SDK class com.amap.api.maps.model.MyTrafficStyle (not served by any registry).
package com.amap.api.maps.model;

/** Colours of the traffic layer, by congestion level. */
public class MyTrafficStyle {

    int smoothColor;
    int slowColor;
    int congestedColor;
    int seriousCongestedColor;
    float ratio;
    int trafficRoadBackgroundColor;

    public int getSmoothColor() {
        return smoothColor;
    }

    public void setSmoothColor(int smoothColor) {
        this.smoothColor = smoothColor;
    }

    public int getSlowColor() {
        return slowColor;
    }

    public void setSlowColor(int slowColor) {
        this.slowColor = slowColor;
    }

    public int getCongestedColor() {
        return congestedColor;
    }

    public void setCongestedColor(int congestedColor) {
        this.congestedColor = congestedColor;
    }

    public int getSeriousCongestedColor() {
        return seriousCongestedColor;
    }

    public void setSeriousCongestedColor(int seriousCongestedColor) {
        this.seriousCongestedColor = seriousCongestedColor;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getTrafficRoadBackgroundColor() {
        return trafficRoadBackgroundColor;
    }

    public void setTrafficRoadBackgroundColor(int trafficRoadBackgroundColor) {
        this.trafficRoadBackgroundColor = trafficRoadBackgroundColor;
    }
}
