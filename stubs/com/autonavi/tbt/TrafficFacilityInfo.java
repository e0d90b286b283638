// Stand-in for the AMap SDK (AutoNavi core) class com.autonavi.tbt.TrafficFacilityInfo (not served by any registry).
package com.autonavi.tbt;

public class TrafficFacilityInfo {}
