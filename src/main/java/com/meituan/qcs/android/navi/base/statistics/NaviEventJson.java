/*
 * Builds JSON strings that describe navigation events for statistics. Each getter fills a new
 * JSONObject with an event_type name, the navigation SDK (NaviSDKType.AMAP or NaviSDKType.TENCENT)
 * and, for some events, a cause, mode or route details, then returns its string form. Callers
 * reach the getters through the single shared instance that getInstance hands out from
 * InstanceHolder. Every method first asks PatchProxy whether a replacement is installed for it
 * and, if one is, returns that result without running its own body. Calls share no state beyond
 * that instance, and a JSON error inside a getter is swallowed rather than thrown.
 */
package com.meituan.qcs.android.navi.base.statistics;

import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class NaviEventJson {

    /**
     * Hook that PatchProxy reads on every call below; while it is null the isSupport checks find
     * no replacement and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String tag = "c";

    /**
     * Private so that outside code can only get the instance created once in InstanceHolder.
     */
    private NaviEventJson() {
    }

    /**
     * Static, so PatchProxy gets null as the target and true as the static flag; without a patch
     * it returns the holder's instance.
     */
    public static NaviEventJson getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1999e49263abca5328e7a876211332cb", 4611686018427387904L)) ? (NaviEventJson) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1999e49263abca5328e7a876211332cb") : InstanceHolder.getInstance();
    }

    /**
     * The cause arrives from the caller unchanged. The Tencent variant of this event hard-codes 2
     * instead.
     */
    public final String getRouteDeviationFailure(int cause) {
        // Arguments are boxed into the array in declaration order, because that is the form
        // PatchProxy passes on to a replacement.
        Object[] objArr = {new Integer(cause)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f3805d8fed063aa4d476b29b0d4cbd4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f3805d8fed063aa4d476b29b0d4cbd4");
        }
        JSONObject jSONObject = new JSONObject();
        // Exceptions from put are caught and dropped, so on failure the fields added before it
        // remain and the method still returns a string.
        try {
            // The event name comes from Constants here, while most getters below spell the same
            // kind of value as a literal; both forms give equal strings.
            jSONObject.put("event_type", Constants.EVENT_ROUTE_DEVIATION_FAILURE);
            jSONObject.put(Constants.KEY_EVENT_CAUSE, cause);
            jSONObject.put("navi_sdk_", NaviSDKType.AMAP);
        } catch (Exception e) {
        }
        // The result is a serialized string, not the JSONObject, so callers cannot add fields to
        // it afterwards.
        return jSONObject.toString();
    }

    /**
     * Holder idiom: the JVM initializes this class once, on the first call to its getInstance, so
     * the instance is created lazily and every caller sees the same object without locking.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created during class initialization of InstanceHolder, not when NaviEventJson itself
         * loads.
         */
        private static NaviEventJson instance = new NaviEventJson();

        /**
         * Constructing the holder creates no new NaviEventJson; only the static field holds one.
         */
        public InstanceHolder() {
        }

        public static NaviEventJson getInstance() {
            return instance;
        }
    }

    /**
     * Records the route endpoints and error text before route calculation for the AMAP SDK. The
     * point strings are stored exactly as passed, with no parsing.
     */
    public final String getBeforeRouteStart(String startPoint, String endPoint, boolean isDestroyed, String errorMsg) {
        // The boolean is packed as a Byte of 1 or 0 only for the PatchProxy argument array; the
        // JSON below still gets a real boolean.
        Object[] objArr = {startPoint, endPoint, new Byte(isDestroyed ? (byte) 1 : 0), errorMsg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb718e7b6a6f75764e1afd2c1e1c81df", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb718e7b6a6f75764e1afd2c1e1c81df");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 开始算路之前");
            jSONObject.put("startPoint", startPoint);
            jSONObject.put("endPoint", endPoint);
            // Stored as a JSON true or false, not as the 1/0 byte used above.
            jSONObject.put("isDestroyed", isDestroyed);
            jSONObject.put("navi_sdk_", NaviSDKType.AMAP);
            // With org.json, putting a null value removes the key, so a null errorMsg (or a null
            // startPoint or endPoint above) leaves that field out of the output rather than
            // writing null.
            jSONObject.put("errorMsg", errorMsg);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * Same fields and event name as getBeforeRouteStart; only the navi_sdk_ value differs, so any
     * field change must be made in both.
     */
    public final String getBeforeRouteStartTencent(String startPoint, String endPoint, boolean isDestroyed, String errorMsg) {
        Object[] objArr = {startPoint, endPoint, new Byte(isDestroyed ? (byte) 1 : 0), errorMsg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ae78d84fc1687fbe4df027fde7564d9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ae78d84fc1687fbe4df027fde7564d9");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 开始算路之前");
            jSONObject.put("startPoint", startPoint);
            jSONObject.put("endPoint", endPoint);
            jSONObject.put("isDestroyed", isDestroyed);
            jSONObject.put("navi_sdk_", NaviSDKType.TENCENT);
            jSONObject.put("errorMsg", errorMsg);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * Start of rerouting after a deviation, AMAP SDK, with a cause supplied by the caller; it
     * pairs with getRouteDeviationFailure.
     */
    public final String getRouteDeviationStart(int cause) {
        Object[] objArr = {new Integer(cause)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c0fc3eaa728b88d2e8848cbc49a2ed4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c0fc3eaa728b88d2e8848cbc49a2ed4");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 偏航算路开始");
            jSONObject.put("navi_sdk_", NaviSDKType.AMAP);
            // The cause is written after the SDK here but before it in getRouteDeviationFailure;
            // consumers read fields by key, so the order of these puts does not change the
            // content.
            jSONObject.put(Constants.KEY_EVENT_CAUSE, cause);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * The mode string is passed through unchecked. A null naviMode drops the navi_mode key, as
     * with other null values.
     */
    public final String getNaviModeChangeTencent(String naviMode) {
        Object[] objArr = {naviMode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "356e1f944ce7d70b354e280b8bae48e3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "356e1f944ce7d70b354e280b8bae48e3");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 改变导航模式");
            jSONObject.put("navi_sdk_", NaviSDKType.TENCENT);
            // Uses the same navi_mode key as getNaviModeChange, so both SDKs report the mode under
            // one name.
            jSONObject.put(Constants.KEY_NAVI_MODE, naviMode);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * Has no parameters, so the output depends only on the SDK constant; each call yields an equal
     * string.
     */
    public final String getArrivedDestinationTencent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20660891b250a2cfe0a04e75d9e2efca", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20660891b250a2cfe0a04e75d9e2efca");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 到达目的地");
            jSONObject.put("navi_sdk_", NaviSDKType.TENCENT);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * AMAP counterpart of getArrivedDestinationTencent. Both use the same event name and differ
     * only in navi_sdk_.
     */
    public final String getArrivedDestination() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "def4b6d6c75c7f6d25b41fa6f1868a92", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "def4b6d6c75c7f6d25b41fa6f1868a92");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 到达目的地");
            jSONObject.put("navi_sdk_", NaviSDKType.AMAP);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * AMAP counterpart of getNaviModeChangeTencent, with the same three fields.
     */
    public final String getNaviModeChange(String naviMode) {
        Object[] objArr = {naviMode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b4bd7ced74be059c207556589c16e36", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b4bd7ced74be059c207556589c16e36");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 改变导航模式");
            jSONObject.put(Constants.KEY_NAVI_MODE, naviMode);
            jSONObject.put("navi_sdk_", NaviSDKType.AMAP);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * Unlike getRouteDeviationStart, this variant takes no cause, so every Tencent deviation-start
     * event reports the fixed cause below.
     */
    public final String getRouteDeviationStartTencent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f25bb462eb95837cd0f64e00408f8632", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f25bb462eb95837cd0f64e00408f8632");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 偏航算路开始");
            // Fixed cause value 2 is written for every call. getRouteDeviationFailureTencent
            // writes the same value.
            jSONObject.put(Constants.KEY_EVENT_CAUSE, 2);
            jSONObject.put("navi_sdk_", NaviSDKType.TENCENT);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * Stop-navigation event for the Tencent SDK, with only the event name and the SDK field.
     */
    public final String getStopNaviTencent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7f3ce2adcf8f4bbeb155b32ee7b9df1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7f3ce2adcf8f4bbeb155b32ee7b9df1");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 停止导航");
            jSONObject.put("navi_sdk_", NaviSDKType.TENCENT);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * AMAP counterpart of getStopNaviTencent.
     */
    public final String getStopNavi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1a7e1cf1952584a0d42cd81e6f7c4301", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1a7e1cf1952584a0d42cd81e6f7c4301");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 停止导航");
            jSONObject.put("navi_sdk_", NaviSDKType.AMAP);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * Only an AMAP version of this event exists here, unlike most events, which come in AMAP and
     * Tencent pairs.
     */
    public final String getAutoEndOverview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e7e713b99b84cc3df074aa6ae18afa2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e7e713b99b84cc3df074aa6ae18afa2");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 自动结束全览");
            jSONObject.put("navi_sdk_", NaviSDKType.AMAP);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * Tencent deviation-failure event. Like getRouteDeviationStartTencent it takes no cause and
     * writes a fixed one.
     */
    public final String getRouteDeviationFailureTencent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f82a95859ccebed1a1d60af5bcd83cf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f82a95859ccebed1a1d60af5bcd83cf");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("event_type", "qcs.android.navi_sdk 偏航算路失败");
            // Same fixed cause 2 as the Tencent deviation-start event, so both Tencent deviation
            // events carry an identical cause value.
            jSONObject.put(Constants.KEY_EVENT_CAUSE, 2);
            jSONObject.put("navi_sdk_", NaviSDKType.TENCENT);
        } catch (Exception e) {
        }
        return jSONObject.toString();
    }

    /**
     * Event names and field keys shared with readers of these strings. Each EVENT_ value is PREFIX
     * followed by the event text, written out in full rather than concatenated.
     */
    public interface Constants {
        public static final String EVENT_ARRIVED_DESTINATION = "qcs.android.navi_sdk 到达目的地";
        public static final String EVENT_AUTO_END_OVERVIEW = "qcs.android.navi_sdk 自动结束全览";
        public static final String EVENT_BEFORE_ROUTE_START = "qcs.android.navi_sdk 开始算路之前";
        public static final String EVENT_NAVI_MODE_CHANGE = "qcs.android.navi_sdk 改变导航模式";
        public static final String EVENT_ROUTE_DEVIATION_FAILURE = "qcs.android.navi_sdk 偏航算路失败";
        public static final String EVENT_ROUTE_DEVIATION_START = "qcs.android.navi_sdk 偏航算路开始";
        public static final String EVENT_STOP_NAVI = "qcs.android.navi_sdk 停止导航";
        public static final String KEY_EVENT_CAUSE = "event_cause";
        public static final String KEY_EVENT_TYPE = "event_type";
        public static final String KEY_NAVI_MODE = "navi_mode";
        /**
         * The key ends in an underscore, and every getter uses it exactly as spelled, so a reader
         * must match it the same way.
         */
        public static final String KEY_SDK_TYPE = "navi_sdk_";
        /**
         * Not used by the getters, which carry the prefix inside each full literal. Changing it
         * alone does not change any event name.
         */
        public static final String PREFIX = "qcs.android.navi_sdk ";
    }
}
