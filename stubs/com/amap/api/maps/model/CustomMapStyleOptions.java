// Stand-in for the AMap SDK class com.amap.api.maps.model.CustomMapStyleOptions (not served by any registry).
package com.amap.api.maps.model;

/** A custom look of the map read from style files. */
public class CustomMapStyleOptions {

    boolean enable;
    String styleDataPath;
    String styleExtraPath;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String styleDataPath) {
        this.styleDataPath = styleDataPath;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraPath(String styleExtraPath) {
        this.styleExtraPath = styleExtraPath;
        return this;
    }
}
