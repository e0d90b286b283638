package com.meituan.qcs.r.navigation.routechoose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornPushReceiver;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.dispatch.plugins.PluginRegistry2;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.js.JsBridgeInitializer;
import com.meituan.qcsflutternavi.NaviParamConverter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import xservicekit.handler.e;

/**
 * Route choice. The app's JS bridge start preloads the route-select bundle, whose script
 * Horn delivers; Flutter's "dynamicRouteSelection" call on the page channel reaches the
 * registry's FlutterNaviSupport, which runs the script over the navigator's routes and the
 * order's prices and answers with the chosen route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicRouteSelectionTest {

    /** Picks the route with the lowest fare: km times the distance price plus minutes times the time price. */
    private static final String SCRIPT = "function script_version() { return '3'; }\n"
            + "function route_select(routes, info, orders) {\n"
            + "  var best = -1, bestPrice = 0, list = routes.sdk_routes_data;\n"
            + "  for (var i = 0; i < list.length; i++) {\n"
            + "    var p = list[i].distance / 1000 * info.distancePrice + list[i].duration / 60 * info.durationPrice;\n"
            + "    if (best < 0 || p < bestPrice) { best = list[i].index; bestPrice = p; }\n"
            + "  }\n"
            + "  return JSON.stringify({index: String(best), log: 'fare ' + bestPrice, all_fairway: true});\n"
            + "}";

    private static NaviRouteInfo route(String name, int meters, int seconds) {
        NaviRouteInfo route = new NaviRouteInfo().setRouteName(name).setDistance(meters).setDuration(seconds);
        route.setPathPoints(Arrays.asList(new LatLng(31.1979, 121.3363), new LatLng(31.2304, 121.4737)));
        return route;
    }

    @Test
    public void flutterAsksAndTheDeliveredScriptPicksTheCheapestRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        Horn.init(app);
        JsBridgeInitializer.initJsBridge(app);
        PluginRegistry2.registerAll();
        // Horn's push of the route-select bundle.
        Intent push = new Intent().setComponent(new ComponentName(app, HornPushReceiver.class))
                .putExtra("type", "qcslbspickroute")
                .putExtra("config", new JSONObject().put("content", SCRIPT).toString());
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        // The routes as Flutter got them from the navigator's search, and the order's fare rule.
        JSONArray routes = new JSONArray()
                .put(NaviParamConverter.routeInfoToJson(route("fast", 12000, 1200)))
                .put(NaviParamConverter.routeInfoToJson(route("short", 9000, 1500)));
        Map<String, Object> qcs = new HashMap<>();
        qcs.put("distancePrice", 2.0);
        qcs.put("durationPrice", 0.5);
        qcs.put("distance", 9000);
        Map<String, Object> args = new HashMap<>();
        args.put("sdk", routes.toString());
        args.put("qcs", qcs);

        // The script reaches the bundle's cache on Horn's thread: ask again until it has.
        Map<?, ?> answer = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline && (answer == null || !"1".equals(String.valueOf(answer.get("index"))))) {
            answer = call(args);
        }
        assertEquals(1, answer.get("index"));
        assertEquals("fare 30.5", answer.get("log"));
        assertEquals(true, answer.get("allFairway"));
        assertEquals(0, ((Map<?, ?>) answer.get("error")).size());
    }

    private static Map<?, ?> call(Map<String, Object> args) throws InterruptedException {
        final AtomicReference<Object> reply = new AtomicReference<>();
        ServiceBridge.getInstance().onCall("dynamicRouteSelection", args, new e<Object>() {
            @Override
            public void a(Object result) {
                reply.set(result);
            }

            @Override
            public void a(String code, String message, Object details) {
                reply.set(code + ": " + message);
            }

            @Override
            public void a() {
                reply.set("not implemented");
            }
        });
        long deadline = System.currentTimeMillis() + 10000;
        while (reply.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (Map<?, ?>) reply.get();
    }
}
