// Stand-in for the AMap SDK class com.amap.api.navi.model.InnerNaviInfo (not served by any registry).
package com.amap.api.navi.model;

/** Navigation progress for the inner callback. The callers only pass it on. */
public class InnerNaviInfo {


}
