// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviInfo (not served by any registry).
package com.amap.api.navi.model;

/** Navigation progress as reported by the older callback. The callers only pass it on. */
public class AMapNaviInfo {


}
