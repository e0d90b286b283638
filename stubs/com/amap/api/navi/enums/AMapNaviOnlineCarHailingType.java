// Stand-in for the AMap SDK enum com.amap.api.navi.enums.AMapNaviOnlineCarHailingType (not served by any registry).
package com.amap.api.navi.enums;

public enum AMapNaviOnlineCarHailingType { NONE, PICKUP, TRANSPORT }
