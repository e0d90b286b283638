/*
 * Reports route searches, route re-searches and JS-side route choices to the GlobalSniffer
 * singleton under the "navigation" module. The public entry points choose an event by SDK type.
 * AMAP goes to the amap events, and every other value, null included, goes to the tencent ones.
 * Private helpers then send either a normal report with status "success" or an abnormal report
 * that carries the error code as text. Every method first asks PatchProxy, with the shared
 * quickRedirect, whether to hand the call to accessDispatch, and runs its own body only when that
 * check returns false.
 */
package com.meituan.qcs.r.navigation.logclient;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 路线搜索与路线选择相关日志
 */
public final class RouteLogger {
    /**
     * Shared by every PatchProxy check in the class; nothing here assigns it, so it holds whatever
     * outside code sets.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String MODULE_NAME = "navigation";
    /**
     * Each event name pairs one action (search or research) with one SDK, so success and failure
     * of the same action on the same SDK share a name and differ only in normal versus abnormal
     * report.
     */
    private static final String SEARCH_AMAP_EVENT = "search-route-amap";
    private static final String SEARCH_TENCENT_EVENT = "search-route-tencent";
    private static final String RESEARCH_AMAP_EVENT = "research-route-amap";
    private static final String RESEARCH_TENCENT_EVENT = "research-route-tencent";
    private static final String JS_ROUTE_CHOOSE_EVENT = "js-route-choose";
    /**
     * Status for every normal report; abnormal reports send the numeric code instead.
     */
    private static final String STATUS_SUCCESS = "success";
    /**
     * Used only by logJsRouteChoose, as the third argument of reportEvent.
     */
    private static final String NONE_CITY_ID = "none_city_id";

    // ########### 搜索路线 ###########
    public static void logSearchRouteSuccess(NaviSDKType type) {
        // When isSupport returns true, the whole call, including the SDK split below, goes to
        // accessDispatch and nothing is logged here.
        if (PatchProxy.isSupport(new Object[]{type}, null, quickRedirect, true, "247dee89b1b04842d665fb92c28576ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, null, quickRedirect, true, "247dee89b1b04842d665fb92c28576ea");
        } else {
            // Reference comparison on the enum, so any type other than AMAP, null included, is
            // logged as a tencent search.
            if (type == NaviSDKType.AMAP) {
                logSearchRouteAmapSuccess();
            } else {
                logSearchRouteTencentSuccess();
            }
        }
    }

    public static void logSearchRouteResult(NaviSDKType type, int errorCode, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{type, new Integer(errorCode), errorMessage}, null, quickRedirect, true, "281a6d6c590f7d1319f582b713ca608a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, new Integer(errorCode), errorMessage}, null, quickRedirect, true, "281a6d6c590f7d1319f582b713ca608a");
        } else {
            // Every call lands in an abnormal report whatever errorCode is, even 0, so successes
            // have to go through logSearchRouteSuccess instead.
            if (type == NaviSDKType.AMAP) {
                logSearchRouteAmap(errorCode, errorMessage);
            } else {
                logSearchRouteTencent(errorCode, errorMessage);
            }
        }
    }

    private static void logSearchRouteAmap(int error, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{new Integer(error), errorMessage}, null, quickRedirect, true, "8f7a42786cb9f48232055a2e2355c01a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(error), errorMessage}, null, quickRedirect, true, "8f7a42786cb9f48232055a2e2355c01a");
        } else {
            // The int code is sent as text, for example error 1001 becomes "1001", followed by the
            // message and an empty string as the last argument.
            GlobalSniffer.getInstance().reportAbnormal(MODULE_NAME, SEARCH_AMAP_EVENT, String.valueOf(error), errorMessage, "");
        }
    }

    private static void logSearchRouteTencent(int error, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{new Integer(error), errorMessage}, null, quickRedirect, true, "b6ce4e677f70aa277906e264ed8b2910", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(error), errorMessage}, null, quickRedirect, true, "b6ce4e677f70aa277906e264ed8b2910");
        } else {
            GlobalSniffer.getInstance().reportAbnormal(MODULE_NAME, SEARCH_TENCENT_EVENT, String.valueOf(error), errorMessage, "");
        }
    }

    private static void logSearchRouteAmapSuccess() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "253cdab11594b2c5f9268e7e54a94a35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "253cdab11594b2c5f9268e7e54a94a35");
        } else {
            // A success report carries only the module, event and "success", with no code or
            // message.
            GlobalSniffer.getInstance().reportNormal(MODULE_NAME, SEARCH_AMAP_EVENT, STATUS_SUCCESS);
        }
    }

    private static void logSearchRouteTencentSuccess() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "d7988459d8e844fa75db0dd1a5b884f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "d7988459d8e844fa75db0dd1a5b884f6");
        } else {
            GlobalSniffer.getInstance().reportNormal(MODULE_NAME, SEARCH_TENCENT_EVENT, STATUS_SUCCESS);
        }
    }

    // ########### 重新搜索路线 ###########
    public static void logResearchRouteSuccess(NaviSDKType type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, quickRedirect, true, "7dfcf0e48833f8a901d36140d2b079aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, null, quickRedirect, true, "7dfcf0e48833f8a901d36140d2b079aa");
        } else {
            // Same AMAP-or-else split as the search path, but it reports under the research-route
            // event names rather than the search-route ones.
            if (type == NaviSDKType.AMAP) {
                logResearchRouteAmapSuccess();
            } else {
                logResearchRouteTencentSuccess();
            }
        }
    }

    public static void logResearchRouteResult(NaviSDKType type, int errorCode, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{type, new Integer(errorCode), errorMessage}, null, quickRedirect, true, "a67f0d84c5f817762906c8c54fae3e21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, new Integer(errorCode), errorMessage}, null, quickRedirect, true, "a67f0d84c5f817762906c8c54fae3e21");
        } else {
            // As with searches, this always produces an abnormal report, so re-search successes go
            // through logResearchRouteSuccess.
            if (type == NaviSDKType.AMAP) {
                logResearchRouteAmap(errorCode, errorMessage);
            } else {
                logResearchRouteTencent(errorCode, errorMessage);
            }
        }
    }

    private static void logResearchRouteAmap(int error, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{new Integer(error), errorMessage}, null, quickRedirect, true, "6507616540dcef0a0ea67706e86c4049", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(error), errorMessage}, null, quickRedirect, true, "6507616540dcef0a0ea67706e86c4049");
        } else {
            // Same argument layout as the search failure report: code as text, message, then an
            // empty string.
            GlobalSniffer.getInstance().reportAbnormal(MODULE_NAME, RESEARCH_AMAP_EVENT, String.valueOf(error), errorMessage, "");
        }
    }

    private static void logResearchRouteTencent(int error, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{new Integer(error), errorMessage}, null, quickRedirect, true, "24bcfe9f90ecc719beab3da5f70c57f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(error), errorMessage}, null, quickRedirect, true, "24bcfe9f90ecc719beab3da5f70c57f0");
        } else {
            GlobalSniffer.getInstance().reportAbnormal(MODULE_NAME, RESEARCH_TENCENT_EVENT, String.valueOf(error), errorMessage, "");
        }
    }

    private static void logResearchRouteAmapSuccess() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "32436cd993d1d3a30bc6fe41273ae5a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "32436cd993d1d3a30bc6fe41273ae5a0");
        } else {
            GlobalSniffer.getInstance().reportNormal(MODULE_NAME, RESEARCH_AMAP_EVENT, STATUS_SUCCESS);
        }
    }

    private static void logResearchRouteTencentSuccess() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "d54a566e3d386c2420c40ac2feb3b4a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "d54a566e3d386c2420c40ac2feb3b4a2");
        } else {
            GlobalSniffer.getInstance().reportNormal(MODULE_NAME, RESEARCH_TENCENT_EVENT, STATUS_SUCCESS);
        }
    }

    // ########### js端路线选择 ###########
    public static void logJsRouteChoose(String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorMessage}, null, quickRedirect, true, "ab5dda693674b66dd0fba46fb7566119", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorMessage}, null, quickRedirect, true, "ab5dda693674b66dd0fba46fb7566119");
        } else {
            // Goes through reportEvent rather than the normal/abnormal pair, with no status or
            // code; errorMessage is passed on unchanged as the last argument.
            GlobalSniffer.getInstance().reportEvent(MODULE_NAME, JS_ROUTE_CHOOSE_EVENT, NONE_CITY_ID, errorMessage);
        }
    }

}
