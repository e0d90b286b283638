/*
 * Turns navigation events into small JSON payloads and hands them to Carrier.logEvent, with one
 * static method per event. Each method first lets PatchProxy take the call, then fills a fresh
 * JSONObject, serialises it and logs it under a module name and an event name from LogConstants.
 * Calls share no state apart from the constants and changeQuickRedirect, so they can come in any
 * order. Four reports go under DYNAMIC_MODULE and the strategy report goes under STRATEGY_MODULE,
 * while the passenger distance report uses its own pair of names.
 */
package com.meituan.qcs.r.navigation.logclient;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.qcs.android.navi.base.util.DeviceIdUtil;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class NaviLogClient {
    /**
     * Static with no initializer, so it starts as null. Each method passes it to
     * PatchProxy.isSupport, and when that accepts the call the method forwards its boxed arguments
     * to PatchProxy.accessDispatch and returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ORDER_ID_KEY, ORDER_STATUS_KEY and PASSENGER_DIS_KEY repeat the literal keys written in
     * reportPassengerDistance, so renaming a key means changing both places.
     */
    public interface LogConstants {
        String DYNAMIC_MODULE = "QCSLBSDynamic";
        String SIDE_TO_MAIN_ROAD_EVENT = "side_to_main_road_road";
        String MAIN_TO_SIDE_ROAD_EVENT = "main_road_to_side_road";
        String ORDER_ID_KEY = "orderId";
        String ORDER_STATUS_KEY = "orderStatus";
        String PASSENGER_DIS_KEY = "passenger_dis";
        String PASSENGER_LOCATION_DIS_EVENT = "passenger_location_dis";
        String PASSENGER_LOCATION_DIS_INFO = "passenger_location_dis_info";
        String NAVI_JS_API_EVENT = "navi_js_api";
        String ROUTE_SELECTION_EVENT = "routeSelection";
        String STRATEGY_MODULE = "QCSLBSStrategy";
        String MAP_STRATEGY_EVENT = "mapStrategy";
    }

    /**
     * Tag handed to Logger.debug when reportMapStrategy cannot build its payload.
     */
    private static final String logTag = "a";

    /**
     * Logs only when the whole payload was built: a JSONException leaves extra null, and
     * TextUtils.isEmpty then skips the call. org.json rejects NaN and infinite doubles, so a
     * distance of Double.NaN logs nothing, while 350.5 is stored as passenger_dis 350.5.
     */
    public static void reportPassengerDistance(String orderId, int orderStatus, double distance) {
        if (PatchProxy.isSupport(new Object[]{orderId, new Integer(orderStatus), new Double(distance)}, (Object) null, changeQuickRedirect, true, "e84b4fbdb4f8f051b0884b527758c1e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, new Integer(orderStatus), new Double(distance)}, (Object) null, changeQuickRedirect, true, "e84b4fbdb4f8f051b0884b527758c1e4");
            return;
        }
        String extra = null;
        try {
            JSONObject object = new JSONObject();
            object.put("orderId", orderId);
            object.put("orderStatus", orderStatus);
            object.put("passenger_dis", distance);
            extra = object.toString();
        } catch (JSONException e) {

        }
        if (!TextUtils.isEmpty(extra)) {
            // Here the event constant fills the first argument and the info constant the second,
            // and the three-argument logEvent is used, unlike the other reports.
            Carrier.logEvent(LogConstants.PASSENGER_LOCATION_DIS_EVENT, LogConstants.PASSENGER_LOCATION_DIS_INFO, extra);
        }
    }

    /**
     * Stores the time under main_road_to_slide beside the SDK type. A failed put is ignored and
     * whatever was already put is still logged. A null sdkType is simply left out, because
     * org.json removes a key that is put with null.
     */
    public static void reportMainRoadToSideRoad(long time, String sdkType) {
        if (PatchProxy.isSupport(new Object[]{new Long(time), sdkType}, (Object) null, changeQuickRedirect, true, "b1be634544147aa1ad2aa6e10f954a6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time), sdkType}, (Object) null,
                    changeQuickRedirect, true, "b1be634544147aa1ad2aa6e10f954a6f");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("sdk_type", sdkType);
            object.put("main_road_to_slide", time);
        } catch (JSONException ignore) {
        }
        Carrier.logEvent(LogConstants.DYNAMIC_MODULE, LogConstants.MAIN_TO_SIDE_ROAD_EVENT, object.toString(), true);
    }

    /**
     * Mirror of reportMainRoadToSideRoad for the opposite switch, with the time under
     * slide_to_main_road.
     */
    public static void reportSideToMainRoad(long time, String sdkType) {
        if (PatchProxy.isSupport(new Object[]{new Long(time), sdkType}, (Object) null, changeQuickRedirect, true, "70a5a3e58d6148455b3403f44d7fa57c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time), sdkType}, (Object) null,
                    changeQuickRedirect, true, "70a5a3e58d6148455b3403f44d7fa57c");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("sdk_type", sdkType);
            object.put("slide_to_main_road", time);
        } catch (JSONException ignore) {
        }
        Carrier.logEvent(LogConstants.DYNAMIC_MODULE, LogConstants.SIDE_TO_MAIN_ROAD_EVENT, object.toString(), true);
    }

    /**
     * type is stored under the key version and status under is_success, and the driver id is read
     * from DriverManagerImpl at call time instead of being passed in.
     */
    public static void reportNaviJsApi(long time, String type, String cityId, boolean status) {
        if (PatchProxy.isSupport(new Object[]{new Long(time), type, cityId, new Byte(status ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, "5ff4145475d9e3c2bfa6305804f8c04e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time), type, cityId, new Byte(status ? (byte) 1 : (byte) 0)}, (Object) null,
                    changeQuickRedirect, true, "5ff4145475d9e3c2bfa6305804f8c04e");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("time", time);
            object.put("version", type);
            object.put("city_id", cityId);
            object.put("driver_id", DriverManagerImpl.getInstance().getDriver().getUid());
            object.put("is_success", status);
        } catch (JSONException ignore) {
        }
        Carrier.logEvent(LogConstants.DYNAMIC_MODULE, LogConstants.NAVI_JS_API_EVENT, object.toString(), true);
    }

    /**
     * duration goes under useTime; index, source and scriptVersion are copied through unchanged.
     */
    public static void reportRouteSelection(long duration, int index, int source, int scriptVersion) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration), new Integer(index), new Integer(source), new Integer(scriptVersion)}, (Object) null, changeQuickRedirect, true, "cfec942e95933654365b09ed11cd8785", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(duration), new Integer(index), new Integer(source), new Integer(scriptVersion)}, (Object) null,
                    changeQuickRedirect, true, "cfec942e95933654365b09ed11cd8785");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("useTime", duration);
            object.put("scriptVersion", scriptVersion);
            object.put("source", source);
            object.put("index", index);
        } catch (JSONException ignore) {
        }
        Carrier.logEvent(LogConstants.DYNAMIC_MODULE, LogConstants.ROUTE_SELECTION_EVENT, object.toString(), true);
    }

    /**
     * Adds two values from DeviceIdUtil.getChannelId, fetched with 2 for trackID_TX and 1 for
     * trackID_AMAP. This is the only report that logs its JSONException, and it still sends the
     * partly filled object.
     */
    public static void reportMapStrategy(Context context, int strategy) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(strategy)}, (Object) null, changeQuickRedirect, true, "2aac1e16fca528c1e699245a7ea346e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(strategy)}, (Object) null,
                    changeQuickRedirect, true, "2aac1e16fca528c1e699245a7ea346e1");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("trackID_TX", DeviceIdUtil.getChannelId(context, 2));
            object.put("trackID_AMAP", DeviceIdUtil.getChannelId(context, 1));
            object.put("navStrategy", strategy);
        } catch (JSONException e) {
            Logger.debug(logTag, e.toString());
        }
        Carrier.logEvent(LogConstants.STRATEGY_MODULE, LogConstants.MAP_STRATEGY_EVENT, object.toString(), true);
    }
}
