// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapLaneInfo (not served by any registry).
package com.amap.api.navi.model;

/** The lanes at the next junction: background lanes and the ones to take. */
public class AMapLaneInfo {

    public int[] backgroundLane;
    public int[] frontLane;
    public int laneCount;
}
