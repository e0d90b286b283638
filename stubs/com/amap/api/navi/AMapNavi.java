// Stand-in for the AMap SDK class com.amap.api.navi.AMapNavi (not served by any registry).
package com.amap.api.navi;

public class AMapNavi {}
