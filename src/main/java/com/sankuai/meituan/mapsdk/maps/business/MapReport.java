/*
 * Sends map SDK telemetry. Most public methods build a parameter map, wrap it in a ReportPayload
 * event and hand it to the ReportManager singleton, while mapCreate writes a model-view record
 * straight to the statistics channel. createDefaultMap supplies the shared platform and code
 * fields, and parsePlatform turns the Platform enum into a text label. Two timers live in static
 * fields: mapShowStart and mapLayoutStart record start times that mapShow and mapLayout later
 * subtract, so each start call must come before its matching report, and mapException reads the
 * flag that mapLayout clears. Every method except mapApi first asks PatchProxy whether a
 * replacement exists, and if so dispatches to it and skips its own body.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Keep;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportCallback;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportEvent;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportItem;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportPayload;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

import java.util.HashMap;
import java.util.Map;

@Keep
public class MapReport {
    /**
     * Error codes numbered 1 to 8. The report methods store whatever errorCode they receive and
     * never check it against these values.
     */
    public static final int MAP_ERROR_ARGUMENT = 1;
    public static final int MAP_ERROR_SDK = 2;
    public static final int MAP_ERROR_SHOW = 3;
    public static final int MAP_ERROR_ADD_MARKER_RETURN_NULL = 4;
    public static final int MAP_ERROR_ADD_POLYLINE_RETURN_NULL = 5;
    public static final int MAP_ERROR_ADD_CIRCLE_RETURN_NULL = 6;
    public static final int MAP_ERROR_ADD_POLYGON_RETURN_NULL = 7;
    public static final int MAP_ERROR_ADD_HEATTILE_RETURN_NULL = 8;
    /**
     * Read by the PatchProxy guard at the top of each method. This class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * mapShow sets this to false on every call, and nothing in this class sets it back to true.
     */
    private static boolean mMapShowFirst = true;
    /**
     * Start time in milliseconds from SystemClock.elapsedRealtime, set by mapShowStart. It stays
     * zero until then, and mapShow treats zero as no start recorded.
     */
    private static long mMapShowStart;

    /**
     * mapLayout sets this to false, and mapException also reads it.
     */
    private static boolean mMapLayoutFirst = true;
    /**
     * Layout start time from elapsedRealtime, set by mapLayoutStart. Zero means mapLayoutStart has
     * not been called yet.
     */
    private static long mMapLayoutStart;

    public static void setReportListener(ReportCallback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        // If PatchProxy reports a replacement for this method, the call and its argument array go
        // to that replacement and the body below is skipped. The same guard pattern repeats in the
        // other methods.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "642e9dd630c3960c30be41e1d9019cb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "642e9dd630c3960c30be41e1d9019cb6");
            return;
        }
        // Stores the callback on the shared ReportManager instance, so each call replaces the
        // previous listener for all reports.
        ReportManager.getInstance().callback = callback;
    }

    public static void mapShowStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "50fc4f77a6afd9c13bffdedc797f506e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "50fc4f77a6afd9c13bffdedc797f506e");
            return;
        }
        // elapsedRealtime counts from boot and is not affected by wall-clock changes, so the
        // difference taken in mapShow stays a real duration.
        mMapShowStart = SystemClock.elapsedRealtime();
    }

    public static void mapShow(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eaeb03ebd61cc585e7aeb5061d88c5fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eaeb03ebd61cc585e7aeb5061d88c5fc");
            return;
        }
        try {
            // The flag is cleared before the early return below, so it is cleared even when no
            // report is sent.
            mMapShowFirst = false;
            // Zero means mapShowStart was never called. Without this guard, the time spent would
            // be the whole time since boot.
            if (mMapShowStart <= 0) {
                return;
            }
            // For a null type, parsePlatform throws inside createDefaultMap. The catch below then
            // prints the exception, and nothing is reported.
            Map<String, Object> params = createDefaultMap(errorCode, type);
            params.put("mapsdk_is_first", mMapShowFirst);
            // Example: start recorded at 10,000 ms and this line reached at 10,350 ms gives 350.
            // mMapShowStart is not reset, so a second mapShow without a new mapShowStart measures
            // from the same start.
            params.put("mapsdk_time_spend", SystemClock.elapsedRealtime() - mMapShowStart);

            ReportPayload payload = new ReportPayload();
            // All ocean events in this class use the same first two strings. Only the third,
            // event-specific identifier differs between report types.
            payload.ocean = new ReportEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_j7cfqie2_mv", params);

            ReportManager manager = ReportManager.getInstance();
            // The ReportManager singleton receives the context together with the payload. Any
            // callback set through setReportListener lives on this same instance.
            manager.report(context, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapNew(Context context, boolean isTextureView, int errorCode, Platform type) {
        // The boolean is boxed as byte 1 or 0 only for the patch argument array. The body below
        // uses isTextureView directly.
        Object[] objArr = {context, isTextureView ? (byte) 1 : (byte) 0, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "91c012fd463d01e398bb02162446e181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "91c012fd463d01e398bb02162446e181");
            return;
        }
        try {
            Map<String, Object> params = createDefaultMap(errorCode, type);
            // The texture flag is the only field this event adds to the defaults.
            params.put("mapsdk_is_texture_map", isTextureView);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_8v04y3iy_mv", params);

            ReportManager manager = ReportManager.getInstance();
            manager.report(context, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapCreate(Context context, int mapType) {
        Object[] objArr = {context, Integer.valueOf(mapType)};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9fd7ac0ae004f6533d26a708fc91ba0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9fd7ac0ae004f6533d26a708fc91ba0f");
            return;
        }
        // Unlike the other reports, this one skips ReportManager and the default platform fields.
        // It also has no try block, so an exception from the statistics calls propagates to the
        // caller.
        Map<String, Object> params = new HashMap<>();
        params.put("map_type",mapType);
        writeModelView(context,params);
    }

    private static void writeModelView(Context context,Map<String, Object> params) {
        Object[] objArr = {context,params};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8e5994bbbe96f5d06cc3247227a85642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8e5994bbbe96f5d06cc3247227a85642");
            return;
        }
        // When the statistics library is not initialised, the record is dropped and not retried.
        if (Statistics.isInitialized()) {
            // The page key is derived from the given context and passed with the channel write.
            String pageKey = AppUtil.generatePageInfoKey(context);
            Statistics.getChannel("ditu").writeModelView(pageKey, "b_xqchgrmj", params, "c_nbhfp6gy");
        }
    }

    public static void mapSDKKey(Context context, int errorCode, Platform type, String productKey, String appKey) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type, productKey, appKey};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "92dbffc7e2fdfb2f10c883ab75750320", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "92dbffc7e2fdfb2f10c883ab75750320");
            return;
        }
        try {
            Map<String, Object> params = createDefaultMap(errorCode, type);
            // Both keys are put as given. HashMap accepts null values, so a null key string is
            // reported as null rather than rejected.
            params.put("mapsdk_product_key", productKey);
            params.put("mapsdk_app_key", appKey);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_5uv4hroq_mv", params);

            ReportManager manager = ReportManager.getInstance();
            manager.report(context, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapRender(Context context, int errorCode, Platform type, boolean isSuccess) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type, isSuccess ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "852056f09d83f90e7fc27ee51fde3be0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "852056f09d83f90e7fc27ee51fde3be0");
            return;
        }
        try {
            Map<String, Object> params = createDefaultMap(errorCode, type);
            // Success is sent as a boolean field. The errorCode still goes into the default map
            // whether isSuccess is true or false.
            params.put("mapsdk_is_suc", isSuccess);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_u83whkdo_mv", params);

            ReportManager manager = ReportManager.getInstance();
            manager.report(context, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapLayoutStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "517deb8f0a6185f1388d6982a6c7dd14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "517deb8f0a6185f1388d6982a6c7dd14");
            return;
        }
        // Must run before mapLayout, which returns early while this value is still zero.
        mMapLayoutStart = SystemClock.elapsedRealtime();
    }

    public static void mapLayout(Context context, boolean isTextureView, int errorCode, Platform type) {
        Object[] objArr = {context, isTextureView ? (byte) 1 : (byte) 0, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c7f38baf58df3acb76b3e18f6f6459b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c7f38baf58df3acb76b3e18f6f6459b8");
            return;
        }
        try {
            // Cleared before the guard, so mapException sees false after any mapLayout call, even
            // one that sent nothing.
            mMapLayoutFirst = false;
            // Zero means mapLayoutStart was never called, so no duration can be computed and
            // nothing is reported.
            if (mMapLayoutStart <= 0) {
                return;
            }
            Map<String, Object> params = createDefaultMap(errorCode, type);
            params.put("mapsdk_is_first", mMapLayoutFirst);
            params.put("mapsdk_is_texture_map", isTextureView);
            // Duration in milliseconds since mapLayoutStart; for example, a start at 5,000 and
            // this line at 5,120 gives 120. The start is not reset here.
            params.put("mapsdk_time_spend", SystemClock.elapsedRealtime() - mMapLayoutStart);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_2jco159o_mv", params);

            ReportManager manager = ReportManager.getInstance();
            manager.report(context, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapException(Context context, boolean isTextureView, int errorCode, int exceptionType, Platform type) {
        Object[] objArr = {context, isTextureView ? (byte) 1 : (byte) 0, Integer.valueOf(errorCode), Integer.valueOf(exceptionType), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6d2fce9403b2723a228fbd9d211e73cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6d2fce9403b2723a228fbd9d211e73cb");
            return;
        }
        try {
            Map<String, Object> params = createDefaultMap(errorCode, type);
            // Reuses the layout flag, so the value sent depends on whether mapLayout has already
            // run.
            params.put("mapsdk_is_first", mMapLayoutFirst);
            params.put("mapsdk_is_texture_map", isTextureView);
            params.put("mapsdk_exception_type", exceptionType);

            ReportPayload payload = new ReportPayload();
            payload.ocean = new ReportEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_9knyvdrw_mv", params);
            // Besides the ocean event, this payload also carries a logan item. For example,
            // exceptionType 3 produces the text "type: 3".
            payload.logan = new ReportItem("mapShowException", "type: " + exceptionType);

            ReportManager manager = ReportManager.getInstance();
            manager.report(context, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addMarker(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "96b41d80bd8f5034216b8456a054a7f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "96b41d80bd8f5034216b8456a054a7f4");
            return;
        }
        // Forwards the operation name to mapApi. Each add and remove method below follows the same
        // pattern and differs only in the name string it passes.
        mapApi(context, errorCode, type, "addMarker");
    }

    public static void removeMarker(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e0002e534f1a268a0de723e153232568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e0002e534f1a268a0de723e153232568");
            return;
        }
        // The name string is the only input that sets this removal apart from the other overlay
        // operations.
        mapApi(context, errorCode, type, "removeMarker");
    }

    public static void addPolyline(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "63477627e0c748f70c2aa65f85dd6a3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "63477627e0c748f70c2aa65f85dd6a3f");
            return;
        }
        mapApi(context, errorCode, type, "addPolyline");
    }

    public static void removePolyline(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "29b7d877e330b65a0a4e89b4de98bed2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "29b7d877e330b65a0a4e89b4de98bed2");
            return;
        }
        mapApi(context, errorCode, type, "removePolyline");
    }

    public static void addPolygon(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ba1298f1fc618ed7788f89653f6afc70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ba1298f1fc618ed7788f89653f6afc70");
            return;
        }
        mapApi(context, errorCode, type, "addPolygon");
    }

    public static void removePolygon(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4a5e5d55c441c08a9bbbee261893daf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4a5e5d55c441c08a9bbbee261893daf5");
            return;
        }
        mapApi(context, errorCode, type, "removePolygon");
    }

    public static void addCircle(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ba06cb5f7314b7b06037f073778a5241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ba06cb5f7314b7b06037f073778a5241");
            return;
        }
        mapApi(context, errorCode, type, "addCircle");
    }

    public static void removeCircle(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6339bff9311ad23948f8021cfe40a955", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6339bff9311ad23948f8021cfe40a955");
            return;
        }
        mapApi(context, errorCode, type, "removeCircle");
    }

    public static void addHeatTile(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5ad44bf3550e101718f3bc1f4ad9878b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5ad44bf3550e101718f3bc1f4ad9878b");
            return;
        }
        // The heat-tile name follows the same forwarding pattern as the marker, polyline, polygon
        // and circle methods above.
        mapApi(context, errorCode, type, "addHeatTile");
    }

    public static void removeHeatOverlay(Context context, int errorCode, Platform type) {
        Object[] objArr = {context, Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7d1d373f16815e6ada11f880fa06faf1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7d1d373f16815e6ada11f880fa06faf1");
            return;
        }
        mapApi(context, errorCode, type, "removeHeatOverlay");
    }

    /**
     * Takes the same arguments as the public overlay methods plus the operation name, for example
     * "removeCircle".
     */
    private static void mapApi(Context context, int errorCode, Platform type, String function) {
        // API call reporting is a no-op.
    }

    private static Map<String, Object> createDefaultMap(int errorCode, Platform type) {
        Object[] objArr = {Integer.valueOf(errorCode), type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "053f5639135de23d47fa58a2f597205f", 4611686018427387904L)) {
            // A patched result is cast to Map and returned in place of the map built below.
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "053f5639135de23d47fa58a2f597205f");
        }
        // A fresh HashMap is built on each call, so keys that callers add never leak into another
        // report.
        Map<String, Object> params = new HashMap<>();
        params.put("mapsdk_platform", parsePlatform(type));
        // The errorCode argument is stored under the mapsdk_provider key.
        params.put("mapsdk_provider", errorCode);
        return params;
    }

    private static String parsePlatform(Platform type) {
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect = MapReport.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "954b2d4de36ab701403c87417cc6981f", 4611686018427387904L)) {
            // A patched result is cast to String and returned in place of the label chosen below.
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "954b2d4de36ab701403c87417cc6981f");
        }
        // Switching on a null enum throws NullPointerException. Every caller reaches this through
        // a try block that catches the exception, so no report is sent for a null type.
        switch (type) {
            case NATIVE:
                return "native";
            case MRN:
                return "mrn";
            case FLUTTER:
                return "flutter";
            // Any Platform constant other than the three listed is labelled native, the same as
            // NATIVE.
            default:
                return "native";
        }
    }
}
