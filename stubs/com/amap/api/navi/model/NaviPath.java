// Stand-in for the AMap SDK class com.amap.api.navi.model.NaviPath (not served by any registry).
package com.amap.api.navi.model;

/** A backup route. The callers only pass it on. */
public class NaviPath {


}
