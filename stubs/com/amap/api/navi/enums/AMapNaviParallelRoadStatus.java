// Stand-in for the AMap SDK class com.amap.api.navi.enums.AMapNaviParallelRoadStatus (not served by any registry).
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {}
