// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapServiceAreaInfo (not served by any registry).
package com.amap.api.navi.model;

/** A service area ahead. The callers only pass it on. */
public class AMapServiceAreaInfo {


}
