// Stand-in for the AMap SDK class com.amap.api.navi.model.AimLessModeStat (not served by any registry).
package com.amap.api.navi.model;

/** Statistics of driving without a route. The callers only pass it on. */
public class AimLessModeStat {


}
