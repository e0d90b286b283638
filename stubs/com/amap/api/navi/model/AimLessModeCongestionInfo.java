// Stand-in for the AMap SDK class com.amap.api.navi.model.AimLessModeCongestionInfo (not served by any registry).
package com.amap.api.navi.model;

/** Congestion met while driving without a route. The callers only pass it on. */
public class AimLessModeCongestionInfo {


}
