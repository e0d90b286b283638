// Stand-in for the AMap SDK class com.autonavi.amap.mapcore.AbstractCameraUpdateMessage (not served by any registry).
package com.autonavi.amap.mapcore;

public class AbstractCameraUpdateMessage {}
