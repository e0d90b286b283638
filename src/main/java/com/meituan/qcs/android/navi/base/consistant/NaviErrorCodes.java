/*
 * Defines the error codes for navigation. The negative codes cover network, timeout, auth, engine,
 * parameter, location, GPS, service and data failures. The codes from 30001 up cover
 * route-calculation outcomes and a destroyed navigator, and each of these is paired with a fixed
 * English message.
 */
package com.meituan.qcs.android.navi.base.consistant;

import com.meituan.robust.ChangeQuickRedirect;

public final class NaviErrorCodes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int ERROR_NETWORK = -101;
    public static final int ERROR_TIMEOUT = -102;
    public static final int ERROR_AUTH = -103;
    public static final int ERROR_ENGINE = -110;
    public static final int ERROR_PARAM = -104;
    public static final int ERROR_LOCATION = -201;
    public static final int ERROR_GPS = -202;
    public static final int ERROR_SERVICE = -203;
    public static final int ERROR_DATA = -204;
    /**
     * From here on, each code has a matching *_MESSAGE string right after it, so a new code added
     * here should come with its own message.
     */
    public static final int ERROR_NULL_ROUTE = 30001;
    public static final String ERROR_NULL_ROUTE_MESSAGE = "return route is null";
    public static final int ERROR_FILTERED_ROUTE_NULL = 30002;
    public static final String ERROR_FILTERED_ROUTE_NULL_MESSAGE = "after filter route is null";
    public static final int ERROR_TOO_FREQUENT = 30003;
    public static final String ERROR_TOO_FREQUENT_MESSAGE = "calculate route call too frequent";
    public static final int ERROR_UNKNOWN = 30100;
    public static final String ERROR_UNKNOWN_MESSAGE = "unknown error";
    public static final int ERROR_DESTROYED = 31000;
    public static final String ERROR_DESTROYED_MESSAGE = "navigator has been destroyed";
}
