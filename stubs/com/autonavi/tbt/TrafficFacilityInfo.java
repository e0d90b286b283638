// Stand-in for the AMap SDK (AutoNavi turn-by-turn core) class com.autonavi.tbt.TrafficFacilityInfo (not served by any registry).
package com.autonavi.tbt;

/** A traffic facility ahead (older callback). The callers only pass it on. */
public class TrafficFacilityInfo {


}
