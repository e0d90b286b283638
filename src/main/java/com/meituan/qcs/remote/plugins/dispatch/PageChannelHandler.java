/*
 * Answers four method calls arriving through ServiceBridge with map style, day/night and
 * navigation data. register() adds one instance to ServiceBridge, and a(String, Map, e) switches
 * on the method name. Each handler builds its reply and passes it to callback.a, either at once
 * or, for dynamicRouteSelection, later from FlutterNaviSupport's ResultCallback. b() lists the
 * four names the switch accepts. Apart from the static changeQuickRedirect field, the class keeps
 * no state of its own.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.map.style.dynamic.MapStyleType;
import com.meituan.qcs.render.map.style.utils.MapStyleManager;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.qcs.r.navigation.flutter.FlutterNaviSupport;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.utils.NaviLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class PageChannelHandler implements c_2<Object> {

    private static final String TAG = "Flutter-QcsrPageChannelService_Lbs";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void register() {
        // This is the same PatchProxy guard as in every method here: when it reports support,
        // accessDispatch runs in place of the body.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "901f315f7a95bab547aabbba09834f14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "901f315f7a95bab547aabbba09834f14");
        } else {
            ServiceBridge.getInstance().addHandler(new PageChannelHandler());
        }
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object params) {

    }

    @Override
    public String c() {
        return "QcsrService";
    }

    @Override
    public boolean a(String method, final Map params, final e<Object> callback) {
        if (PatchProxy.isSupport(new Object[]{method, params, callback}, this, changeQuickRedirect, false, "f54c461cd51d24e3c77a28c579ff143f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{method, params, callback}, this, changeQuickRedirect, false, "f54c461cd51d24e3c77a28c579ff143f")).booleanValue();
        }
        // A name outside the four cases falls out of the switch without calling callback, and true
        // is still returned.
        switch (method) {
            case "lbsMapStyle":
                handleLbsMapStyle(params, callback);
                break;
            case "isSunset":
                handleIsSunset(params, callback);
                break;
            // 获取当前第三方导航App,并拉起导航
            case "startNavigationThirdPartyApp":
                handleStartNavigationThirdPartyApp(params, callback);
                break;
            case "dynamicRouteSelection":
                handleDynamicRouteSelection(params, callback);
                break;
        }
        return true;
    }

    private void handleLbsMapStyle(Map params, e<Object> callback) {
        if (PatchProxy.isSupport(new Object[]{params, callback}, this, changeQuickRedirect, false, "e3fddb9795d733059e48b61560408808", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, callback}, this, changeQuickRedirect, false, "e3fddb9795d733059e48b61560408808");
            return;
        }
        // Each of the four style lookups is added only when non-null, so keys can be missing; e.g.
        // with no night styles the reply holds only "day" and "day_extra". The map is sent even
        // when empty.
        Map<String, String> mapStyle = new HashMap<>();
        String mapDayStyle = MapStyleManager.getInstance().getStyle(MapStyleType.mapStyleDay);
        if (mapDayStyle != null) {
            mapStyle.put("day", mapDayStyle);
        }
        String mapDayExtraStyle = MapStyleManager.getInstance().getStyle(MapStyleType.mapTrafficStyleDay);
        if (mapDayExtraStyle != null) {
            mapStyle.put("day_extra", mapDayExtraStyle);
        }
        String mapNightStyle = MapStyleManager.getInstance().getStyle(MapStyleType.mapStyleNight);
        if (mapNightStyle != null) {
            mapStyle.put("night", mapNightStyle);
        }
        String mapNightExtraStyle = MapStyleManager.getInstance().getStyle(MapStyleType.mapTrafficStyleNight);
        if (mapNightExtraStyle != null) {
            mapStyle.put("night_extra", mapNightExtraStyle);
        }
        Logger.trace(TAG, "lbsMapStyle :" + mapStyle);
        callback.a(mapStyle);
    }

    private void handleIsSunset(Map params, e<Object> callback) {
        if (PatchProxy.isSupport(new Object[]{params, callback}, this, changeQuickRedirect, false, "6d60d6b18d4feb1519bfc1e926277c64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, callback}, this, changeQuickRedirect, false, "6d60d6b18d4feb1519bfc1e926277c64");
            return;
        }
        // Replies false when no DayNightManager is registered, otherwise with its isNight() value;
        // params are not read.
        DayNightManager dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        callback.a(dayNightManager != null && dayNightManager.isNight());
    }

    private void handleStartNavigationThirdPartyApp(Map params, e<Object> callback) {
        if (PatchProxy.isSupport(new Object[]{params, callback}, this, changeQuickRedirect, false, "1adad3fe568a7881d9062a229ed69fff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, callback}, this, changeQuickRedirect, false, "1adad3fe568a7881d9062a229ed69fff");
            return;
        }
        // This is read before the null check, so the configured app is fetched even when params
        // are missing.
        NavigationAppType current = NaviGlobalConfig.getInstance().getNaviApp();
        if (params == null) {
            Logger.error(TAG, "args == null");
            callback.a(false);
        } else if (current == NavigationAppType.Inner) {
            Logger.error(TAG, "openThirdNavigationApp Failed, current setting is Inner");
            callback.a(false);
        } else {
            // The result stays false if the current location fails isPositiveLatLng, so the
            // callback still gets a reply in that case.
            boolean result = false;
            QcsLocation location = LocationStore.getInstance().getLocation();
            if (location.isPositiveLatLng()) {
                LatLng src = new LatLng(location.getLatitude(), location.getLongitude());
                String source = location.sourceDetail;
                // Missing destination keys default to 0.0 and a missing name to an empty string;
                // e.g. params holding only destinationLat 31.2 give a destination of (31.2, 0.0).
                // Values that are present must be Double objects for these casts to succeed.
                double pickLat = 0.0d;
                if (params.get("destinationLat") != null) {
                    pickLat = (double) params.get("destinationLat");
                }
                double pickLong = 0.0d;
                if (params.get("destinationLong") != null) {
                    pickLong = (double) params.get("destinationLong");
                }
                LatLng des = new LatLng(pickLat, pickLong);
                String sourceExtra = "";
                if (params.get("destinationName") != null) {
                    sourceExtra = (String) params.get("destinationName");
                }
                Logger.trace(TAG, "open NavigationApp:" + current.name());
                // The location's sourceDetail is passed as the source and destinationName as the
                // extra; the reply is whatever navigate returns.
                result = NaviLauncher.navigate(current, src, des, source, sourceExtra);
            } else {
                Logger.error(TAG, "open NavigationApp error:" + current.name());
            }
            callback.a(result);
        }
    }

    private void handleDynamicRouteSelection(Map params, final e<Object> callback) {
        if (PatchProxy.isSupport(new Object[]{params, callback}, this, changeQuickRedirect, false, "df0ba9dfd6c6d9c4b261708d62e29119", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, callback}, this, changeQuickRedirect, false, "df0ba9dfd6c6d9c4b261708d62e29119");
            return;
        }
        // Both maps are final so the anonymous callback can fill them, and errorMap is nested
        // under "error" in the reply.
        final HashMap<String, Object> callbackMap = new HashMap<>();
        final HashMap<String, Object> errorMap = new HashMap<>();
        // Both the "sdk" and "qcs" keys must be present; otherwise, or when no FlutterNaviSupport
        // is registered, an empty map is sent at once.
        if (params != null && params.containsKey("sdk") && params.containsKey("qcs")) {
            FlutterNaviSupport naviSupport = ServiceLocator.getDefaultService(FlutterNaviSupport.class);
            if (naviSupport == null) {
                callback.a(callbackMap);
            } else {
                // The reply here is asynchronous: callback.a runs inside onResult when
                // startNavigation invokes it, not before this method returns.
                naviSupport.startNavigation(params, new FlutterNaviSupport.ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResult(int index, String log, boolean allFairway, Exception e) {
                        // allFairway is boxed as a byte 1 or 0 in the PatchProxy argument array.
                        if (PatchProxy.isSupport(new Object[]{index, log, Byte.valueOf(allFairway ? (byte) 1 : (byte) 0), e}, this, changeQuickRedirect, false, "64450f556b2db8c5c14b0b8957fc5498", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{index, log, Byte.valueOf(allFairway ? (byte) 1 : (byte) 0), e}, this, changeQuickRedirect, false, "64450f556b2db8c5c14b0b8957fc5498");
                            return;
                        }
                        callbackMap.put("index", index);
                        callbackMap.put("log", log);
                        callbackMap.put("allFairway", allFairway);
                        // On this path "error" is always present: it is an empty map when no
                        // exception is given, otherwise "code" holds the exception's hashCode and
                        // "message" its getMessage().
                        if (e != null) {
                            errorMap.put("code", e.hashCode());
                            errorMap.put("message", e.getMessage());
                        }
                        callbackMap.put("error", errorMap);
                        callback.a(callbackMap);
                    }
                });
            }
        } else {
            Logger.error(TAG, "handleDynamicRouteSelection failed, param error");
            callback.a(callbackMap);
        }
    }

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c9e6f5be71eaded086dc8a2046d2378", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c9e6f5be71eaded086dc8a2046d2378");
        }
        // The four names returned match the cases handled in a(String, Map, e).
        List<String> methods = new ArrayList<>();
        methods.add("lbsMapStyle");
        methods.add("isSunset");
        methods.add("startNavigationThirdPartyApp");
        methods.add("dynamicRouteSelection");
        return methods;
    }

}
