// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapCalcRouteResult (not served by any registry).
package com.amap.api.navi.model;

/** How a route calculation ended: an error code (0 for success), why, and the routes made. */
public class AMapCalcRouteResult {

    private final int errorCode;
    private final String errorDetail;
    private final int[] routeid;
    private final int calcRouteType;

    public AMapCalcRouteResult(int errorCode, String errorDetail, int[] routeid, int calcRouteType) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.routeid = routeid;
        this.calcRouteType = calcRouteType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public int[] getRouteid() {
        return routeid;
    }

    public int getCalcRouteType() {
        return calcRouteType;
    }
}
