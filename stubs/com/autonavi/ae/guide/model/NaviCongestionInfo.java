// Stand-in for the AMap SDK (AutoNavi core) class com.autonavi.ae.guide.model.NaviCongestionInfo (not served by any registry).
package com.autonavi.ae.guide.model;

public class NaviCongestionInfo {}
