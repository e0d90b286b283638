// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviTrafficFacilityInfo (not served by any registry).
package com.amap.api.navi.model;

/** A traffic facility ahead. The callers only pass it on. */
public class AMapNaviTrafficFacilityInfo {


}
