// Stand-in for the Tencent navigation SDK's statistics client com.tencent.map.navi.beacon.BeaconHelper (SDK not in the tree).
package com.tencent.map.navi.beacon;

import com.tencent.map.navi.beacon.event.SearchBeaconEvent;

import com.tencent.navi.surport.logutil.TLog;

/** Statistics events of the navigation SDK. There is no statistics service here: each event goes to the log. */
public final class BeaconHelper {

    public static final String BEA_AUTHENT = "navi_authent";
    public static final String BEA_TRAFFIC = "navi_traffic";
    public static final String BEA_ETA = "navi_eta";
    public static final String BEA_SEARCH_ROUTE = "navi_search_route";

    private BeaconHelper() {
    }

    public static void sentSearchEvent(String name, int status, int errorCode, int errorType, int httpCode,
                                       long duration, String extra) {
        TLog.i("[Beacon]", 1, name + ":status=" + status + ",errorCode=" + errorCode + ",errorType=" + errorType
                + ",httpCode=" + httpCode + ",duration=" + duration + ",extra=" + extra);
    }

    public static void sentSearchEvent(String name, int eventCode, SearchBeaconEvent event) {
        TLog.i("[Beacon]", 1, name + ":eventCode=" + eventCode + "," + event);
    }
}
