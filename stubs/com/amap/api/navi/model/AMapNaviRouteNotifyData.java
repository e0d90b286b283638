// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviRouteNotifyData (not served by any registry).
package com.amap.api.navi.model;

/** A notice about the route (closure, jam, ...). The callers only pass it on. */
public class AMapNaviRouteNotifyData {


}
