/*
 * Builds and sends map-SDK telemetry for route search, route planning, navigation and rerouting,
 * tagging each event with the UI platform, a remapped provider id and usually a device id. Each
 * start method stamps a shared static start time from the monotonic clock. The matching end,
 * success, error and failure methods do nothing until that stamp is set; once it is, they add the
 * elapsed milliseconds and any error fields. Most events go to ReportManager as an ocean event,
 * while search and reroute outcomes also or only go to PvReporter. Exceptions raised while
 * reporting are printed and swallowed, not thrown to the caller.
 */
package com.meituan.qcs.android.navi.base.report;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.navi.base.statistics.PvReporter;
import com.meituan.qcs.android.navi.base.util.DeviceIdUtil;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportEvent;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportItem;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportPayload;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless apart from the four static start timestamps, so it is used only through its static
 * methods.
 */
public final class MapSdkReporter {
    public final static String SEARCH_ROUTE_START_EVENT = "b_ditu_udq9oedb_mv";
    public final static String SEARCH_ROUTE_ERROR_EVENT = "b_ditu_f380wa2r_mv";
    public final static String SEARCH_ROUTE_END_EVENT = "b_ditu_eqtrsys7_mv";

    public final static String ROUTE_START_EVENT = "b_ditu_i2p7n7w2_mv";
    public final static String ROUTE_SUCCESS_EVENT = "b_ditu_j5m7mz7z_mv";
    public final static String ROUTE_FAILURE_EVENT = "b_ditu_h067ogog_mv";

    public final static String NAVI_START_EVENT = "b_ditu_lmhr7lia_mv";
    public final static String NAVI_END_EVENT = "b_ditu_8ym7djnl_mv";

    public final static String REROUTE_START_EVENT = "b_ditu_33gcmfxa_mv";
    public final static String REROUTE_ERROR_EVENT = "b_ditu_amg2dfn3_mv";
    public final static String REROUTE_END_EVENT = "b_ditu_th6rs9w4_mv";

    /**
     * Each holds SystemClock.elapsedRealtime() from the latest matching start call, and 0 means no
     * start has happened. They are assigned only by the start methods and never reset, so repeated
     * end or error calls all measure from the same start. A second start before the end moves the
     * baseline to the later call.
     */
    private static long searchRouteStartTime = 0;
    private static long routeStartTime = 0;
    private static long naviStartTime = 0;
    private static long rerouteStartTime = 0;

    /**
     * Sends a free-form tag and content pair as a logan item rather than an ocean event, and
     * passes a null context because no device id or params are built.
     */
    public static void reportCustom(String tag, String content) {
        try {
            ReportPayload payload = new ReportPayload();
            payload.logan = new ReportItem(tag, content);
            ReportManager.getInstance().report(null, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the base params (platform and provider id) and no device id, unlike every
     * lifecycle event below.
     */
    public static void reportSdkEvent(Context context, int provider, AbstractMapView.Platform platform) {
        try {
            Map<String, Object> params = buildBaseParams(provider, platform);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    "b_ditu_opue418q_mv", params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a generic event typed "startNavi" without touching naviStartTime. It is a separate
     * call from reportNaviStarted, which is the one that starts the navigation timer.
     */
    public static void reportNaviStart(Context context, int provider, AbstractMapView.Platform platform) {
        reportEventType(context, provider, platform, "startNavi");
    }

    public static void reportSearchRoute(Context context, int provider, AbstractMapView.Platform platform) {
        reportEventType(context, provider, platform, "searchRoute");
    }

    /**
     * Must be called before reportSearchRouteEnd, Success, Error or Failure, since all four read
     * the timestamp set here.
     */
    public static void reportSearchRouteStart(Context context, int provider, AbstractMapView.Platform platform) {
        try {
            // The timestamp is taken before the params are built. If building them throws, the
            // timer is still armed even though no start event was sent.
            searchRouteStartTime = SystemClock.elapsedRealtime();
            Map<String, Object> params = buildReportParams(context, provider, platform);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    SEARCH_ROUTE_START_EVENT, params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportSearchRouteEnd(Context context, int provider, AbstractMapView.Platform platform) {
        try {
            // Without a prior start the stamp is 0, and the event is dropped instead of reporting
            // a duration measured from device boot.
            if (searchRouteStartTime <= 0) {
                return;
            }

            // Elapsed time on the monotonic clock, unaffected by wall-clock changes. For example,
            // a start at 10000 ms and an end at 12500 ms report 2500.
            long spend = SystemClock.elapsedRealtime() - searchRouteStartTime;
            Map<String, Object> params = buildReportParams(context, provider, platform);

            ReportPayload payload = new ReportPayload();
            params.put("mapsdk_time_spend", spend);
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    SEARCH_ROUTE_END_EVENT, params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not send an ocean event. It reports only to PvReporter and ignores context and
     * platform.
     */
    public static void reportSearchRouteSuccess(Context context, int provider, AbstractMapView.Platform platform) {
        try {
            if (searchRouteStartTime <= 0) {
                return;
            }

            long spend = SystemClock.elapsedRealtime() - searchRouteStartTime;
            // A code of 0 here marks success, while reportSearchRouteFailure passes the real error
            // code through the same call.
            PvReporter.reportMapTypePv(provider, "search_route", 0, spend);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the ocean error event with duration, code and message. It does not call PvReporter;
     * reportSearchRouteFailure covers that path.
     */
    public static void reportSearchRouteError(Context context, int provider, AbstractMapView.Platform platform,
                                              int errorCode, String errorMsg) {
        try {
            if (searchRouteStartTime <= 0) {
                return;
            }

            long spend = SystemClock.elapsedRealtime() - searchRouteStartTime;
            Map<String, Object> params = buildReportParams(context, provider, platform);

            ReportPayload payload = new ReportPayload();
            params.put("mapsdk_time_spend", spend);
            params.put("mapsdk_error_code", errorCode);
            params.put("mapsdk_error_msg", errorMsg);
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    SEARCH_ROUTE_ERROR_EVENT, params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportSearchRouteFailure(Context context, int provider, AbstractMapView.Platform platform,
                                                int errorCode, String errorMsg) {
        try {
            if (searchRouteStartTime <= 0) {
                return;
            }

            long spend = SystemClock.elapsedRealtime() - searchRouteStartTime;
            // Shares the "search_route" key with the success path, so the two differ only in the
            // code argument.
            PvReporter.reportMapTypePv(provider, "search_route", errorCode, spend);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Arms routeStartTime for reportRouteSuccess and reportRouteFailure.
     */
    public static void reportRouteStart(Context context, int provider, AbstractMapView.Platform platform) {
        try {
            routeStartTime = SystemClock.elapsedRealtime();
            Map<String, Object> params = buildReportParams(context, provider, platform);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    ROUTE_START_EVENT, params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports time spent and errorMsg under the route failure event; the status argument is not
     * placed in the params.
     */
    public static void reportRouteFailure(Context context, int provider, AbstractMapView.Platform platform,
                                          int status, String errorMsg) {
        try {
            if (routeStartTime <= 0) {
                return;
            }

            Map<String, Object> params = buildReportParams(context, provider, platform);

            ReportPayload payload = new ReportPayload();
            params.put("mapsdk_time_spend", SystemClock.elapsedRealtime() - routeStartTime);
            // the error code is always reported as 31000, regardless of status
            params.put("mapsdk_error_code", 31000);
            params.put("mapsdk_error_msg", errorMsg);
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    ROUTE_FAILURE_EVENT, params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only the route planning duration, with no PvReporter call.
     */
    public static void reportRouteSuccess(Context context, int provider, AbstractMapView.Platform platform) {
        try {
            if (routeStartTime <= 0) {
                return;
            }

            Map<String, Object> params = buildReportParams(context, provider, platform);
            params.put("mapsdk_time_spend", SystemClock.elapsedRealtime() - routeStartTime);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    ROUTE_SUCCESS_EVENT, params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Arms naviStartTime for reportNaviEnded. This is the timed counterpart of the generic
     * reportNaviStart.
     */
    public static void reportNaviStarted(Context context, int provider, AbstractMapView.Platform platform) {
        try {
            naviStartTime = SystemClock.elapsedRealtime();
            Map<String, Object> params = buildReportParams(context, provider, platform);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    NAVI_START_EVENT, params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Duration here covers the whole navigation session, from reportNaviStarted until this call.
     */
    public static void reportNaviEnded(Context context, int provider, AbstractMapView.Platform platform) {
        try {
            if (naviStartTime <= 0) {
                return;
            }

            Map<String, Object> params = buildReportParams(context, provider, platform);
            params.put("mapsdk_time_spend", SystemClock.elapsedRealtime() - naviStartTime);
            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    NAVI_END_EVENT, params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Arms rerouteStartTime for reportRerouteEnd and reportRerouteError.
     */
    public static void reportRerouteStart(Context context, int provider, AbstractMapView.Platform platform, int type) {
        try {
            rerouteStartTime = SystemClock.elapsedRealtime();
            Map<String, Object> params = buildReportParams(context, provider, platform);
            // The integer type is stored under the same "type" key that reportEventType fills with
            // a string.
            params.put("type", type);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    REROUTE_START_EVENT, params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both the ocean end event and a PvReporter record, and both use the same computed spend
     * value.
     */
    public static void reportRerouteEnd(Context context, int provider, AbstractMapView.Platform platform, int type) {
        try {
            if (rerouteStartTime <= 0) {
                return;
            }

            long spend = SystemClock.elapsedRealtime() - rerouteStartTime;
            Map<String, Object> params = buildReportParams(context, provider, platform);
            ReportPayload payload = new ReportPayload();
            params.put("type", type);
            params.put("mapsdk_time_spend", spend);
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    REROUTE_END_EVENT, params);
            ReportManager.getInstance().report(context, payload);

            // Runs only if the ocean report above did not throw, because both calls share one try
            // block.
            PvReporter.reportMapTypePv(provider, "reroute", 0, spend);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like reportRerouteEnd, but it adds the error code and message and passes errorCode to
     * PvReporter instead of 0.
     */
    public static void reportRerouteError(Context context, int provider, AbstractMapView.Platform platform,
                                          int errorCode, String errorMsg, int type) {
        try {
            if (rerouteStartTime <= 0) {
                return;
            }

            long spend = SystemClock.elapsedRealtime() - rerouteStartTime;
            Map<String, Object> params = buildReportParams(context, provider, platform);
            ReportPayload payload = new ReportPayload();
            params.put("type", type);
            params.put("mapsdk_time_spend", spend);
            params.put("mapsdk_error_code", errorCode);
            params.put("mapsdk_error_msg", errorMsg);
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    REROUTE_ERROR_EVENT, params);
            ReportManager.getInstance().report(context, payload);

            PvReporter.reportMapTypePv(provider, "reroute", errorCode, spend);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared sender for the generic typed event used by reportNaviStart and reportSearchRoute. The
     * eventType string is what tells those events apart.
     */
    private static void reportEventType(Context context, int provider, AbstractMapView.Platform platform,
                                        String eventType) {
        try {
            // Both shown callers pass non-empty literals, so this check only matters for future
            // callers.
            if (TextUtils.isEmpty(eventType)) {
                return;
            }

            Map<String, Object> params = buildReportParams(context, provider, platform);
            params.put("type", eventType);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_nsp5iif6",
                    "b_ditu_up8e22ct_mv", params);
            ReportManager.getInstance().report(context, payload);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the params common to every ocean event here. Callers add device id, duration, error
     * fields or type afterwards, so the map must stay mutable.
     */
    private static Map<String, Object> buildBaseParams(int provider, AbstractMapView.Platform platform) {
        Map<String, Object> params = new HashMap<>();
        params.put("mapsdk_platform", getPlatformName(platform));
        // maps provider 1..3 to the reported ids 0..2, anything else to -1
        int providerId = -1;
        switch (provider) {
            case 1:
                providerId = 0;
                break;

            case 2:
                providerId = 1;
                break;

            case 3:
                providerId = 2;
                break;
        }
        // For example, provider 2 is sent as 1, while provider 0 or 4 is sent as -1.
        params.put("mapsdk_provider", providerId);
        return params;
    }

    /**
     * Adds the channel id that DeviceIdUtil derives from context and provider. Every lifecycle
     * event uses this, and only reportSdkEvent skips it.
     */
    private static Map<String, Object> buildReportParams(Context context, int provider, AbstractMapView.Platform platform) {
        Map<String, Object> params = buildBaseParams(provider, platform);
        params.put("mapsdk_device_id", DeviceIdUtil.getChannelId(context, provider));
        return params;
    }

    /**
     * A null platform makes the enum switch throw NullPointerException. That exception reaches the
     * caller's catch block, and the event is not sent.
     */
    private static String getPlatformName(AbstractMapView.Platform platform) {
        switch (platform) {
            case MRN:
                return "mrn";

            case FLUTTER:
                return "flutter";

            case NATIVE:
            // NATIVE and any other constant not listed fall through to "native".
            default:
                return "native";
        }
    }
}
