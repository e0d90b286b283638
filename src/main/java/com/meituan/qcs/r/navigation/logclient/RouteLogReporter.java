/*
 * Reports route-planning timing and failures for the navigation module as pv4 events to a
 * monitoring service. A lazily created singleton builds a BaseMonitorService only when
 * NaviHolder's CountProvider gives a positive count; otherwise the monitor stays null and every
 * report returns without sending. Public entry points choose the event key by NaviSDKType (AMAP or
 * TENCENT), or use the route-choice key, and build a JSON string of driver and ongoing-order
 * fields. They pass everything to reportMonitorEvent or sendMonitorEvent, which add the SDK code
 * to the status code and send with sampling 100. Each method first offers the call to PatchProxy
 * and skips its own body when PatchProxy dispatches it.
 */
package com.meituan.qcs.r.navigation.logclient;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.navigation.CountProvider;
import com.meituan.qcs.r.navigation.NaviHolder;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteLogReporter {
    /**
     * The outer class's PatchProxy.isSupport guards consult this field; when a guard accepts a
     * call, accessDispatch handles it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile RouteLogReporter instance;

    public static RouteLogReporter getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "d88fd5c42716246f8f80e950b2a314e4", 4611686018427387904L)) {
            return (RouteLogReporter) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "d88fd5c42716246f8f80e950b2a314e4");
        }
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, keeps two racing threads from building two instances. The context of
        // any later call is ignored.
        if (instance == null) {
            synchronized(RouteLogReporter.class) {
                if (instance == null) {
                    instance = new RouteLogReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stays null when the constructor finds no provider or a non-positive count; both send methods
     * test it before use.
     */
    @Nullable
    private com.dianping.monitor.impl.BaseMonitorService monitor;
    private static final String TENCENT_ROUTE_EVENT = "qcs_r_lbs_route_tencent";
    private static final String AMAP_ROUTE_EVENT = "qcs_r_lbs_route_amap";
    private static final String CHOOSE_ROUTE_EVENT = "qcs_r_lbs_route_choose";
    /**
     * Success codes are positive and error codes are their negatives; each is added to a status
     * code to form the exception field of pv4.
     */
    private static final int TENCENT_ROUTE_CODE = 6000;
    private static final int AMAP_ROUTE_CODE = 7000;
    private static final int TENCENT_ERROR_CODE = -6000;
    private static final int AMAP_ERROR_CODE = -7000;

    public RouteLogReporter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) this, changeQuickRedirect, false, "eae68929a3dd9fe95ecd553765ef593a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object) this, changeQuickRedirect, false, "eae68929a3dd9fe95ecd553765ef593a");
            return;
        }
        final CountProvider countProvider = NaviHolder.getInstance().getProvider();
        // Returning here leaves monitor null, which turns every later report into a no-op.
        if (countProvider == null || countProvider.getCount() <= 0) {
            return;
        }

        // An anonymous subclass overrides only getUnionid, so events carry the UUIDProvider uuid.
        monitor = new com.dianping.monitor.impl.BaseMonitorService(context, countProvider.getCount()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final String getUnionid() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36f38586e50cc6c4ca2a5505b1966f86", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36f38586e50cc6c4ca2a5505b1966f86");
                }
                return UUIDProvider.getUuid();
            }
        };
    }

    public final void reportChooseRouteDuration(long mStartChooseRouteTime, long endChooseRouteTime, int routeSize) {
        if (PatchProxy.isSupport(new Object[]{new Long(mStartChooseRouteTime), new Long(endChooseRouteTime), new Integer(routeSize)}, this, changeQuickRedirect, false, "e4240dcff7e1b9e9ce9e442404d25d7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(mStartChooseRouteTime), new Long(endChooseRouteTime), new Integer(routeSize)}, this, changeQuickRedirect, false, "e4240dcff7e1b9e9ce9e442404d25d7c");
            return;
        }
        // The difference is divided by 1,000,000 with integer division; for example, 2,500,000,000
        // and 0 give 2500, and a remainder is dropped.
        long duration = (endChooseRouteTime - mStartChooseRouteTime) / 1000000;
        // routeSize becomes the status code and apihttpCode is 0, so the exception field equals
        // the route count, for example 3 for three routes.
        this.reportMonitorEvent(TimeUtils.currentTimeMillis(), CHOOSE_ROUTE_EVENT, routeSize, duration, 0, buildCommonParams());
    }

    public final void reportRouteDuration(long startTime, long endTime, NaviSDKType type) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime), new Long(endTime), type}, this, changeQuickRedirect, false, "558d955fae71767e48c5d579ae64f910", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime), new Long(endTime), type}, this, changeQuickRedirect, false, "558d955fae71767e48c5d579ae64f910");
            return;
        }
        // A zero start is treated as unset and nothing is reported, so no duration is computed
        // from a missing start.
        if (startTime == 0) {
            return;
        }
        final long duration = endTime - startTime;
        // A null type, or any type other than AMAP or TENCENT, sends nothing.
        if (type != null) {
            if (type.equals(NaviSDKType.AMAP)) {
                reportAmapSuccess(0, duration);
            } else if (type.equals(NaviSDKType.TENCENT)) {
                reportTencentSuccess(0, duration);
            }
        }
    }

    public final void reportRouteError(long startRoutingTime, NaviError error, NaviSDKType sdkType, boolean isFirstRoute, int reRouteScene) {
        if (PatchProxy.isSupport(new Object[]{new Long(startRoutingTime), error, sdkType, new Byte(isFirstRoute ? (byte) 1 : (byte) 0), new Integer(reRouteScene)}, this, changeQuickRedirect, false, "08aa38732b2cec31c2a1e78d1c2ca848", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startRoutingTime), error, sdkType, new Byte(isFirstRoute ? (byte) 1 : (byte) 0), new Integer(reRouteScene)}, this, changeQuickRedirect, false, "08aa38732b2cec31c2a1e78d1c2ca848");
            return;
        }
        // As in reportRouteDuration, a null sdkType or any other type sends nothing.
        if (sdkType != null) {
            if (sdkType.equals(NaviSDKType.AMAP)) {
                reportAmapError(startRoutingTime, error, isFirstRoute, reRouteScene);
            } else if (sdkType.equals(NaviSDKType.TENCENT)) {
                reportTencentError(startRoutingTime, error, isFirstRoute, reRouteScene);
            }
        }
    }

    private void reportTencentError(long startTime, NaviError error, boolean isFirstRoute, int reRouteScene) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime), error, new Byte(isFirstRoute ? (byte) 1 : (byte) 0), new Integer(reRouteScene)}, this, changeQuickRedirect, false, "40370c31900ec6da6400d742a05cd238", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime), error, new Byte(isFirstRoute ? (byte) 1 : (byte) 0), new Integer(reRouteScene)}, this, changeQuickRedirect, false, "40370c31900ec6da6400d742a05cd238");
            return;
        }
        // error must be non-null here, or this dereference throws a NullPointerException before
        // anything is sent.
        final int errorCode = error.errorCode;
        // The exception field becomes errorCode + (-6000), so errorCode 12 gives -5988. startTime
        // goes in as responseTime, so it becomes the reported value after the int cast.
        this.sendMonitorEvent(errorCode, TENCENT_ROUTE_EVENT, TENCENT_ERROR_CODE, startTime, buildErrorParams(error, isFirstRoute, reRouteScene));
    }


    private void reportAmapError(long startTime, NaviError error, boolean isFirstRoute, int reRouteScene) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime), error, new Byte(isFirstRoute ? (byte) 1 : (byte) 0), new Integer(reRouteScene)}, this, changeQuickRedirect, false, "d4d0e0b365f15e2a4db6786bc6e786da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime), error, new Byte(isFirstRoute ? (byte) 1 : (byte) 0), new Integer(reRouteScene)}, this, changeQuickRedirect, false, "d4d0e0b365f15e2a4db6786bc6e786da");
            return;
        }
        final int errorCode = error.errorCode;
        // Same as the Tencent path but offset by -7000, so errorCode 12 gives -6988.
        this.sendMonitorEvent(errorCode, AMAP_ROUTE_EVENT, AMAP_ERROR_CODE, startTime, buildErrorParams(error, isFirstRoute, reRouteScene));
    }

    private void reportTencentSuccess(int errorCode, long duration) {
        if (PatchProxy.isSupport(new Object[]{new Integer(0), new Long(duration)}, this, changeQuickRedirect, false, "22c3bba6b2694d9f3f295cace744707c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(0), new Long(duration)}, this, changeQuickRedirect, false, "22c3bba6b2694d9f3f295cace744707c");
            return;
        }
        // The status code is 0 and apihttpCode is 6000, so the exception field is 6000.
        this.reportMonitorEvent(TimeUtils.currentTimeMillis(), TENCENT_ROUTE_EVENT, 0, duration, TENCENT_ROUTE_CODE, buildCommonParams());
    }

    private void reportAmapSuccess(int responseLength, long duration) {
        if (PatchProxy.isSupport(new Object[]{new Integer(0), new Long(duration)}, this, changeQuickRedirect, false, "d988d8963eaf5285c1a3900c02beb374", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(0), new Long(duration)}, this, changeQuickRedirect, false, "d988d8963eaf5285c1a3900c02beb374");
            return;
        }
        // The status code is 0 and apihttpCode is 7000, so the exception field is 7000.
        this.reportMonitorEvent(TimeUtils.currentTimeMillis(), AMAP_ROUTE_EVENT, 0, duration, AMAP_ROUTE_CODE, buildCommonParams());
    }

    public final String buildCommonParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0ae2c711c0258ce719164a8d7ac1d77", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0ae2c711c0258ce719164a8d7ac1d77");
        }
        // Holds only driverId and orderId. The error variant adds vehicle and error details.
        JSONObject mapParams = new JSONObject();
        try {
            mapParams.put("driverId", DriverManagerImpl.getInstance().getDriver().getUid());
            mapParams.put("orderId", GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING));
        } catch (JSONException e) {
            // Any fields put before the JSONException stay in the returned string, so driverId can
            // appear without orderId.
            return mapParams.toString();
        }
        return mapParams.toString();
    }

    /**
     * Builds the remote-params JSON for the error paths from the driver, the ongoing order, the
     * NaviError and the routing context.
     */
    private String buildErrorParams(NaviError error, boolean isFirstRoute, int reRouteScene) {
        if (PatchProxy.isSupport(new Object[]{error, new Byte(isFirstRoute ? (byte) 1 : (byte) 0), new Integer(reRouteScene)}, this, changeQuickRedirect, false, "f4dddf26114eb111834842b8d425b927", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error, new Byte(isFirstRoute ? (byte) 1 : (byte) 0), new Integer(reRouteScene)}, this, changeQuickRedirect, false, "f4dddf26114eb111834842b8d425b927");
        }
        JSONObject mapParams = new JSONObject();
        try {
            mapParams.put("driverId", DriverManagerImpl.getInstance().getDriver().getUid());
            mapParams.put("mtId", DriverManagerImpl.getInstance().getDriver().getVehicleNo());
            mapParams.put("orderId", GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING));
            // The error detail and message keys are added only when non-empty, so a null or empty
            // extra or errorMessage leaves the key out.
            if (!TextUtils.isEmpty(error.extra)) {
                mapParams.put("naviErrorDetail", error.extra);
            }
            if (!TextUtils.isEmpty(error.errorMessage)) {
                mapParams.put("naviErrorMsg", error.errorMessage);
            }
            // The errorType value is always written. reRouteScene is written only for reroutes, so
            // for a first route its value is dropped.
            mapParams.put("errorType", isFirstRoute ? "firstRoute" : "reRoute");
            if (!isFirstRoute) {
                // String concatenation; scene 3 becomes "3+native".
                mapParams.put("reRouteScene", reRouteScene + "+native");
            }
        } catch (JSONException e) {
            // Returns whatever was put before the failure, as buildCommonParams does.
            return mapParams.toString();
        }
        return mapParams.toString();

    }

    /**
     * Takes its own log time from TimeUtils, while reportMonitorEvent lets callers pass one. The
     * pv4 arguments are otherwise the same.
     */
    private void sendMonitorEvent(int monitorStatusCode, String monitorKey, int apihttpCode, long responseTime, String remoteParams) {
        if (PatchProxy.isSupport(new Object[]{monitorStatusCode, monitorKey, new Integer(apihttpCode), new Long(responseTime), remoteParams}, this, changeQuickRedirect, false, "f02711a610352b4903f1e23faebc2fde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{monitorStatusCode, monitorKey, new Integer(apihttpCode), new Long(responseTime), remoteParams}, this, changeQuickRedirect, false, "f02711a610352b4903f1e23faebc2fde");
            return;
        }
        if (monitor == null) return;
        long logTime = TimeUtils.currentTimeMillis();
        // The narrowing cast keeps the low 32 bits, so a value above Integer.MAX_VALUE wraps
        // around.
        int value = (int) responseTime;
        int serviceStatus = 0;
        // For example, status 12 plus -6000 gives -5988. serviceStatus, business and tag stay 0,
        // and values stays null.
        int exception = monitorStatusCode + apihttpCode;
        int business = 0;
        int tag = 0;
        String values = null;
        int sampling = 100;
        // Any Throwable from pv4 is swallowed, so a monitoring failure never reaches the caller.
        try {
            // the combined status code goes in the fifth position
            monitor.pv4(logTime, monitorKey, serviceStatus, business, exception, tag, 0, value, values, remoteParams, sampling);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Public sender used by the duration reports. The caller sets logTime, and the exception field
     * is again monitorStatusCode + apihttpCode.
     */
    public final void reportMonitorEvent(long logTime, String monitorKey, int monitorStatusCode, long responseTime, int apihttpCode, String remoteParams) {
        if (PatchProxy.isSupport(new Object[]{new Long(logTime), monitorKey, new Integer(monitorStatusCode), new Long(responseTime), new Integer(apihttpCode), remoteParams}, this, changeQuickRedirect, false, "81c19bbd6de4f8f5c82ddb354d106bea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(logTime), monitorKey, new Integer(monitorStatusCode), new Long(responseTime), new Integer(apihttpCode), remoteParams}, this, changeQuickRedirect, false, "81c19bbd6de4f8f5c82ddb354d106bea");
            return;
        }
        if (monitor == null) return;
        // The same narrowing cast as in sendMonitorEvent, so durations beyond int range wrap.
        int value = (int) responseTime;

        int serviceStatus = 0;
        int exception = monitorStatusCode + apihttpCode;
        int business = 0;
        int tag = 0;
        String values = null;
        int sampling = 100;
        try {
            // Errors thrown while sending are discarded below, so callers never see a failure.
            monitor.pv4(logTime, monitorKey, serviceStatus, business, exception, tag, 0, value, values, remoteParams, sampling);
        } catch (Throwable ignore) {
        }
    }

}
