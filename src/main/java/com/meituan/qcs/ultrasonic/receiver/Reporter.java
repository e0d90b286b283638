/*
 * Builds event payloads for the receiver and sends them through Carrier.logEvent, also echoing
 * each one to the debug log. Each helper starts from the key, target code and app name held in
 * ReceiverConfig, adds its own fields and picks a subtype under the qcs.ultrasonic.parse prefix.
 * report serialises the map to JSON with the Gson set on ReceiverConfig.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.text.TextUtils;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public final class Reporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "Reporter";

    public static final int CODE_OK = 200;
    public static final int CODE_ERROR_1 = -4001;
    public static final int CODE_ERROR_2 = -4002;
    public static final int CODE_ERROR_3 = -4003;
    private static final String PARSE_PREFIX = "qcs.ultrasonic.parse";

    /**
     * Without a Gson on ReceiverConfig the event is still sent, but with an empty string as its
     * payload.
     */
    public static void report(String subType, Map<String, Object> params) {
    	if (PatchProxy.isSupport(new Object[]{subType, params}, null, changeQuickRedirect, true, "c4f8e8be82ee9a1b160efbcaffb1ca75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, params}, null, changeQuickRedirect, true, "c4f8e8be82ee9a1b160efbcaffb1ca75");
            return;
        }
        String json = "";
        if (ReceiverConfig.getInstance().gson != null) {
            json = ReceiverConfig.getInstance().gson.toJson(params);
        }

        Carrier.logEvent(PARSE_PREFIX, subType, json);
        UltrasonicLogger.logDebug(TAG, "subType:" + subType + " json:" + json);
    }

    /**
     * Common parameters attached to every report.
     */
    public static Map<String, Object> buildBaseParams() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f24b8860dbc70ef6102a6445aee02e11", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f24b8860dbc70ef6102a6445aee02e11");
        }
        // A fresh HashMap is returned on each call, so callers can add their own entries. The
        // hashKey entry carries ReceiverConfig's hasKey value with null mapped to an empty string,
        // and appName carries its separate hashKey field. When hasKey is empty, getHasKey sends a
        // hashkey.null event before this map is filled.
        HashMap<String, Object> params = new HashMap<>();
        final String hashKey = ReceiverConfig.getInstance().getHasKey();
        params.put("hashKey", TextUtils.isEmpty(hashKey) ? "" : hashKey);
        params.put("aimCode", ReceiverConfig.getInstance().getResultString());
        params.put("appName", ReceiverConfig.getInstance().hashKey);
        return params;
    }

    public static void reportResult(int code, String message) {
    	if (PatchProxy.isSupport(new Object[]{code, message}, null, changeQuickRedirect, true, "41981e01316dcd2af39da2565b47f86e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code, message}, null, changeQuickRedirect, true, "41981e01316dcd2af39da2565b47f86e");
            return;
        }
        // Sent with the bare prefix as its subtype, unlike the other helpers, which append a
        // suffix.
        Map<String, Object> params = buildBaseParams();
        params.put("code", code);
        params.put("message", message);
        report(PARSE_PREFIX, params);
    }

    public static void reportStart() {
    	if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7d3200dd3d8faf03cf3e7daf25d54260", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7d3200dd3d8faf03cf3e7daf25d54260");
            return;
        }
        report(PARSE_PREFIX + ".startTime", buildBaseParams());
    }

    public static void reportEnd() {
    	if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "15c410844dcd4231573845767fa1b730", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "15c410844dcd4231573845767fa1b730");
            return;
        }
        report(PARSE_PREFIX + ".endTime", buildBaseParams());
    }

    public static void reportMatch(int isMatch, String parseCode, int isFirstMatch, float timeInterval) {
    	if (PatchProxy.isSupport(new Object[]{isMatch, parseCode, isFirstMatch, timeInterval}, null, changeQuickRedirect, true, "9fab3280c3c6e8981c6daf72b6206ee3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isMatch, parseCode, isFirstMatch, timeInterval}, null, changeQuickRedirect, true, "9fab3280c3c6e8981c6daf72b6206ee3");
            return;
        }
        Map<String, Object> params = buildBaseParams();
        // isMatch and isFirstMatch are ints logged exactly as passed, and timeInterval is boxed as
        // a Float before serialisation.
        params.put("isMatch", isMatch);
        params.put("parseCode", parseCode);
        params.put("isFirstMatch", isFirstMatch);
        params.put("timeInterval", timeInterval);
        report(PARSE_PREFIX + ".match", params);
    }

    public static void reportTargetCodeError(String message) {
    	if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "c38891dba155e21e4c33ccb5bf724a21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "c38891dba155e21e4c33ccb5bf724a21");
            return;
        }
        Map<String, Object> params = buildBaseParams();
        params.put("message", message);
        report(PARSE_PREFIX + ".target_code_error", params);
    }

    public static void reportHashKeyNull(String message) {
    	if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "3601d9cc812175cb1dcc088e888a2d4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "3601d9cc812175cb1dcc088e888a2d4d");
            return;
        }
        // Using buildBaseParams here would call getHasKey, which calls this method again for an
        // empty key and would recurse without end. The message takes the hashKey slot, and the
        // stack trace shows which caller met the empty key.
        Map<String, Object> params = new HashMap<>();
        params.put("hashKey", message);
        params.put("aimCode", ReceiverConfig.getInstance().getResultString());
        params.put("appName", ReceiverConfig.getInstance().hashKey);
        params.put("stackTrace", DigitCodec.getStackTraceText());
        report(PARSE_PREFIX + ".hashkey.null", params);
    }
}
