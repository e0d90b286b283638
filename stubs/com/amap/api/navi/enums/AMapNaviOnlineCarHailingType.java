// Stand-in for the AMap SDK enum com.amap.api.navi.enums.AMapNaviOnlineCarHailingType (not served by any registry).
package com.amap.api.navi.enums;

/** What a ride-hailing trip is doing: nothing, picking up, or carrying the passenger. */
public enum AMapNaviOnlineCarHailingType {

    NONE,
    PICKUP,
    TRANSPORT
}
