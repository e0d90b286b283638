// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapCalcRouteResult (not served by any registry).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {}
