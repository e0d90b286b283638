// Stand-in for the AMap SDK (AutoNavi guidance core) class com.autonavi.ae.guide.model.NaviCongestionInfo (not served by any registry).
package com.autonavi.ae.guide.model;

/** Congestion ahead on the route. The callers only pass it on. */
public class NaviCongestionInfo {


}
