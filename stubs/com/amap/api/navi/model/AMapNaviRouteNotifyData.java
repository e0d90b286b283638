// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviRouteNotifyData (not served by any registry).
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {}
