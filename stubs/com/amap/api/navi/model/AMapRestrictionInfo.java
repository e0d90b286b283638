// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapRestrictionInfo (not served by any registry).
package com.amap.api.navi.model;

/** Driving restrictions met on a route (0: none). */
public class AMapRestrictionInfo {

    private final int titleType;

    public AMapRestrictionInfo(int titleType) {
        this.titleType = titleType;
    }

    public int getTitleType() {
        return titleType;
    }
}
