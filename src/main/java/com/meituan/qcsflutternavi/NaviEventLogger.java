/*
 * Turns navigation and map lifecycle events into small JSON records and hands them to the map
 * plugin's shared helper for logging. Every report method follows the same path. It first offers
 * the call to PatchProxy through the static changeQuickRedirect field and returns early if
 * PatchProxy takes it. Otherwise it builds a JSONObject with a fixed tag, an api name and the
 * event's fields, and passes that name plus the serialized JSON to
 * QcsMapPlugin.pluginHelper.reportLog. Nothing is reported while that static helper is null, and
 * every exception is caught and printed, so callers never see a failure from logging.
 */
package com.meituan.qcsflutternavi;

import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.qcsfluttermap.QcsMapPlugin;
import com.meituan.qcsflutternavi.info.NaviOptions;
import com.meituan.qcsflutternavi.info.RoutePlanParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONObject;

/**
 * Keeps no state besides the static hook field, and no report method calls another, so the methods
 * can be called in any order and from any point in the navigation flow.
 */
public final class NaviEventLogger {
    public static final String LOG_BIZ_NAME = "qcs_lbs_log_flutter_navi_android";
    /**
     * Each method copies this field into a local once and passes that local to both
     * PatchProxy.isSupport and PatchProxy.accessDispatch, so both calls see the same value even if
     * the field is reassigned between them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = "QcsFlutterLog";
    private static final String FLUTTER_TAG = "flutter_android";

    /**
     * Records a map state change, with the two int states stored as newMapState and oldMapState
     * and the two flags as isDisposed and isDestroyFully. For example, (true, 2, 1, false) yields
     * a record with isDisposed true, newMapState 2, oldMapState 1 and isDestroyFully false.
     */
    public static void reportHandlerMapState(boolean isMapControllerContainer, int newMapState, int preMapState, boolean isSelfDestroy){
        // Booleans are boxed as Byte 1 or 0 and ints as Integer, so the dispatch receives every
        // argument as an object, in declaration order.
        Object[] objArr = {Byte.valueOf(isMapControllerContainer ? (byte) 1 : (byte) 0), Integer.valueOf(newMapState), Integer.valueOf(preMapState), Byte.valueOf(isSelfDestroy ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When isSupport accepts the call, the arguments go to accessDispatch and the whole body
        // below is skipped, including the logging.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bca21644a5a7ec3fbe2746e54041e1bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bca21644a5a7ec3fbe2746e54041e1bb");
            return;
        }
        // JSONObject.put declares the checked JSONException, so building and reporting share one
        // try block, and a failure anywhere drops only this single record.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "handlerMapState");
            jSONObject.put("isDisposed", isMapControllerContainer);
            jSONObject.put("newMapState", newMapState);
            jSONObject.put("oldMapState", preMapState);
            jSONObject.put("isDestroyFully", isSelfDestroy);
            // The helper is a static owned by the map plugin; until it is set, events are
            // discarded here, not queued or retried.
            if (QcsMapPlugin.pluginHelper != null) {
                // In every method of this class the first argument is the same string as the api
                // field, so the two stay in step when a report is added or renamed.
                QcsMapPlugin.pluginHelper.reportLog("handlerMapState", jSONObject.toString());
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so a logging failure never interrupts the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Reports a record carrying only the tag and the onInitNaviSuccess api name, with no event
     * data.
     */
    public static void reportInitNaviSuccess() {
        // With no parameters, the dispatch still receives an array, here of length zero.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4348a2580070dbd418a47c4e7ad35e4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4348a2580070dbd418a47c4e7ad35e4e");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onInitNaviSuccess");
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onInitNaviSuccess", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an initialisation failure; a null error is accepted, and errorCode, message and
     * detail then all become empty strings.
     */
    public static void reportInitNaviFailed(NaviError naviError) {
        Object[] objArr = {naviError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5b443c63e2d4d83b8171d663851c314a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5b443c63e2d4d83b8171d663851c314a");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onInitNaviFailed");
            // The conditional mixes a String and an Integer, so errorCode is a JSON number when an
            // error is given and an empty string when it is null. For example, code 7 logs 7 and a
            // null error logs "". Log readers must accept both types.
            jSONObject.put("errorCode", naviError == null ? "" : Integer.valueOf(naviError.errorCode));
            // If the error exists but its message or extra is null, JSONObject.put with a null
            // value leaves that key out of the record instead of writing an empty string.
            jSONObject.put("message", naviError == null ? "" : naviError.errorMessage);
            jSONObject.put("detail", naviError == null ? "" : naviError.extra);
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onInitNaviFailed", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same empty-payload shape as reportInitNaviSuccess; only the api name onStartNavigation
     * differs.
     */
    public static void reportStartNavigation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "21e2745e1ab65c593ba4bef0de14bd37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "21e2745e1ab65c593ba4bef0de14bd37");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onStartNavigation");
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onStartNavigation", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty-payload record whose only distinguishing field is the onArriveDestination api name.
     */
    public static void reportArriveDestination() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "36f156b6b70adc8703b65522d535604d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "36f156b6b70adc8703b65522d535604d");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onArriveDestination");
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onArriveDestination", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reportShowCross and reportHideCross produce records that differ only in api name, so each
     * onShowCross can be paired with the onHideCross that follows it.
     */
    public static void reportShowCross() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cd85278b35957d690d492fcc145f9b81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cd85278b35957d690d492fcc145f9b81");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onShowCross");
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onShowCross", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of reportShowCross; like it, this record carries no data beyond tag and api.
     */
    public static void reportHideCross() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "466dc26c9dd1d7e1fc46c6f0638ab3ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "466dc26c9dd1d7e1fc46c6f0638ab3ed");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onHideCross");
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onHideCross", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reason code is stored unchanged under the key cause, with no mapping to text; reason 3
     * logs cause 3.
     */
    public static void reportReCalculateRouteStart(int reason) {
        Object[] objArr = {Integer.valueOf(reason)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "206a4ffdaf58cc92e66f53a6994732a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "206a4ffdaf58cc92e66f53a6994732a1");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onReCalculateRouteStart");
            jSONObject.put("cause", reason);
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onReCalculateRouteStart", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same cause key as reportReCalculateRouteStart, so a start record and its completion
     * record can be matched by the value.
     */
    public static void reportReCalculateRouteComplete(int reason) {
        Object[] objArr = {Integer.valueOf(reason)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e11a4f6886170f09ed8ae46a6cdc9e1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e11a4f6886170f09ed8ae46a6cdc9e1c");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onReCalculateRouteComplete");
            jSONObject.put("cause", reason);
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onReCalculateRouteComplete", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines the recalculation cause with the same null-tolerant error fields as
     * reportInitNaviFailed. With errorReason 2 and a null error, the record has cause 2 and three
     * empty strings.
     */
    public static void reportReCalculateRouteError(int errorReason, NaviError naviError) {
        Object[] objArr = {Integer.valueOf(errorReason), naviError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "651f8474f1432e52d0f64118e3f7cfbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "651f8474f1432e52d0f64118e3f7cfbd");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onReCalculateRouteError");
            jSONObject.put("cause", errorReason);
            jSONObject.put("errorCode", naviError == null ? "" : Integer.valueOf(naviError.errorCode));
            jSONObject.put("message", naviError == null ? "" : naviError.errorMessage);
            jSONObject.put("detail", naviError == null ? "" : naviError.extra);
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onReCalculateRouteError", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the route request as a single string, so the content of this record depends entirely on
     * RoutePlanParams.toString.
     */
    public static void reportStartNavi(RoutePlanParams routePlanParams) {
        Object[] objArr = {routePlanParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ee13b544f3f25f67c3717d741cf38e45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ee13b544f3f25f67c3717d741cf38e45");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "startNavi");
            // A null argument is written as the text null, not as JSON null and not as the empty
            // string that the error methods use.
            jSONObject.put("infoStartOptions", routePlanParams == null ? "null" : routePlanParams.toString());
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("startNavi", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty-payload record with api stopNavi, the end-of-navigation counterpart of the startNavi
     * record.
     */
    public static void reportStopNavi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7219e0aa036f5360e03338dfe156ab92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7219e0aa036f5360e03338dfe156ab92");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "stopNavi");
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("stopNavi", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only how many routes were offered, not their contents, together with the chooseRoute
     * flag stored as isChooseRoute.
     */
    public static void reportChoose(List<NaviRouteInfo> list, boolean chooseRoute) {
        Object[] objArr = {list, Byte.valueOf(chooseRoute ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e710705713e04fc136c5044dbe94c507", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e710705713e04fc136c5044dbe94c507");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "choose");
            // A null list gives the string null; otherwise the size is logged as a number, so
            // three routes give 3 and an empty list gives 0.
            jSONObject.put("routes", list == null ? "null" : Integer.valueOf(list.size()));
            jSONObject.put("isChooseRoute", chooseRoute);
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("choose", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is logged as isJustSearchRoute. This method, reportSearchRouteComplete and
     * reportSearchRouteError all write the flag under that same key.
     */
    public static void reportBeginToSearchRoute(boolean justSearchRoute) {
        Object[] objArr = {Byte.valueOf(justSearchRoute ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "30e55acf3dda1fbb9f1aed3b6f534f1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "30e55acf3dda1fbb9f1aed3b6f534f1b");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onBeginToSearchRoute");
            jSONObject.put("isJustSearchRoute", justSearchRoute);
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onBeginToSearchRoute", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success counterpart of reportBeginToSearchRoute, with the same single flag field.
     */
    public static void reportSearchRouteComplete(boolean justSearchRoute) {
        Object[] objArr = {Byte.valueOf(justSearchRoute ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d350385da0bb2abdd4950ebd47135f7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d350385da0bb2abdd4950ebd47135f7a");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onSearchRouteComplete");
            jSONObject.put("isJustSearchRoute", justSearchRoute);
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onSearchRouteComplete", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the error first and the flag second, the reverse of reportReCalculateRouteError, which
     * takes its int before the error.
     */
    public static void reportSearchRouteError(NaviError naviError, boolean justSearchRoute) {
        Object[] objArr = {naviError, Byte.valueOf(justSearchRoute ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1d65ab6bd615e61c6b1aa0971be91fb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1d65ab6bd615e61c6b1aa0971be91fb1");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "onSearchRouteError");
            jSONObject.put("isJustSearchRoute", justSearchRoute);
            // Same empty-string fallback for a null error as the other error reports, so errorCode
            // is either a number or "".
            jSONObject.put("errorCode", naviError == null ? "" : Integer.valueOf(naviError.errorCode));
            jSONObject.put("message", naviError == null ? "" : naviError.errorMessage);
            jSONObject.put("detail", naviError == null ? "" : naviError.extra);
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("onSearchRouteError", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs navigation options together with the isUpdateNaviParams flag.
     */
    public static void reportNaviParams(NaviOptions naviOptions, boolean isUpdateNaviParams) {
        Object[] objArr = {naviOptions, Byte.valueOf(isUpdateNaviParams ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "920a485cf38f07e2429013ad8593b8b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "920a485cf38f07e2429013ad8593b8b8");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tag", "flutter_android");
            jSONObject.put("api", "naviParams");
            jSONObject.put("isUpdateNaviParams", isUpdateNaviParams);
            // A null options object is written as an empty string, unlike reportStartNavi, which
            // writes the text null for a null argument.
            jSONObject.put("infoNaviOption", naviOptions == null ? "" : naviOptions.toString());
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog("naviParams", jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
