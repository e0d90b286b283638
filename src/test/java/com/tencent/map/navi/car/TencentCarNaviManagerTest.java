package com.tencent.map.navi.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.gps.location.GpsLocationManager;
import app.gps.location.LocationResult;
import app.gps.location.ResultListener;
import app.gps.location.SimulateGpsProvider;
import app.navi.device.NaviUtil;
import app.navi.route.RouteData2;

import com.tencent.map.ama.protocol.routesearch.CarRoute;
import com.tencent.map.ama.protocol.routesearch.CarRouteRsp;
import com.tencent.map.ama.protocol.routesearch.CarRouteSegment;
import com.tencent.map.ama.protocol.routesearch.Info;
import com.tencent.map.ama.protocol.routesearch.TrafficCloseInfo;
import com.tencent.map.navi.TencentNaviCallback;
import com.tencent.map.navi.TencentRouteSearchCallback;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.map.search.ApiUrls;
import com.tencent.map.search.result.RoutePointParser;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The car navigation manager checks the SDK key with the key server before it searches a route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
// The key check runs once per process, so the key server case must build the first manager.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TencentCarNaviManagerTest {

    private MockWebServer keyServer;
    private String keyUrl;

    @Before
    public void setUp() throws Exception {
        keyServer = new MockWebServer();
        keyServer.start();
        keyUrl = ApiUrls.apiKeyCheckUrl;
        ApiUrls.apiKeyCheckUrl = keyServer.url("/mkey/index.php/mkey/check").toString();
    }

    @After
    public void tearDown() throws Exception {
        ApiUrls.apiKeyCheckUrl = keyUrl;
        keyServer.shutdown();
    }

    @Test
    public void keyServerRefusalStopsRouteSearch() throws Exception {
        keyServer.enqueue(new MockResponse().setBody("{\"info\":{\"error\":110}}"));
        Context context = RuntimeEnvironment.getApplication();

        TencentCarNaviManager manager = new TencentCarNaviManager(context);
        assertNotNull(keyServer.takeRequest(10, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && NaviUtil.isKeyValid(context); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(NaviUtil.isKeyValid(context));

        final int[] failure = {0};
        try {
            manager.searchRoute(new NaviPoi(39.9, 116.4), new NaviPoi(39.95, 116.45), new ArrayList<NaviPoi>(), null,
                    new TencentRouteSearchCallback() {
                        @Override
                        public void onRouteSearchSuccess(ArrayList<RouteData> routes) {
                            fail("a refused key must not search");
                        }

                        @Override
                        public void onRouteSearchFailure(int errorCode, String errorMessage) {
                            failure[0] = errorCode;
                        }
                    });
            fail("searchRoute must throw while the key is refused");
        } catch (RuntimeException expected) {
            assertEquals(2006, failure[0]);
        }
    }

    @Test
    public void lostGpsIsAnnouncedAsLost() {
        TencentCarNaviManager manager = new TencentCarNaviManager(RuntimeEnvironment.getApplication());
        final String[] spoken = {null};
        manager.addTencentNaviCallback((TencentNaviCallback) Proxy.newProxyInstance(
                TencentNaviCallback.class.getClassLoader(), new Class<?>[]{TencentNaviCallback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onVoiceBroadcast")) {
                        spoken[0] = ((NaviTts) args[0]).getText();
                        return 1;
                    }
                    return null;
                }));

        manager.onGpsLost();

        assertEquals("GPS信号丢失", spoken[0]);
    }

    @Test
    public void lowConfidenceFixBeforeStartIsDropped() {
        GpsLocationManager matcher = new GpsLocationManager(0);
        GpsLocation fix = new GpsLocation();
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setProvider("gps");
        fix.setFusionProvider("low_conf");

        matcher.onGpsLocation(fix, 0, "");

        assertNull(matcher.lastGpsLocation);
    }

    @Test
    public void remainingKilometersUnderACommaLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.5f, NaviUtil.parseKilometers(1500, true), 0.001f);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void remainingTimeOfWholeHoursHasNoMinutePart() {
        assertEquals("2小时", NaviUtil.formatDuration(120));
    }

    @Test
    public void routeWithClosureButNoTipsIsParsed() throws Exception {
        CarRouteSegment segment = new CarRouteSegment();
        segment.vIntersections = new ArrayList<Integer>();
        CarRoute route = new CarRoute();
        route.vSegs = new ArrayList<CarRouteSegment>();
        route.vSegs.add(segment);
        route.close_info = new TrafficCloseInfo();
        CarRouteRsp rsp = new CarRouteRsp();
        rsp.info = new Info();
        rsp.info.type = 44;
        rsp.vCarRoute = new ArrayList<CarRoute>();
        rsp.vCarRoute.add(route);

        WalkRouteResult result = RoutePointParser.parseCarRouteRsp(rsp);

        assertEquals(1, result.routes.size());
    }

    private static RouteData2 simulatedRoute(double latitude, double longitude) {
        RouteData2 route = new RouteData2();
        route.pathPoints.add(new LatLng(latitude, longitude));
        route.pathPoints.add(new LatLng(latitude + 0.01, longitude));
        RouteSegment segment = new RouteSegment();
        segment.setStartNum(0);
        route.routeSegments.add(segment);
        return route;
    }

    @Test
    public void simulationReplaysANewRouteAfterStop() throws Exception {
        SimulateGpsProvider provider = new SimulateGpsProvider();
        final LinkedBlockingQueue<LocationResult> fixes = new LinkedBlockingQueue<>();
        provider.setResultListener(new ResultListener() {
            @Override
            public void onResult(LocationResult locationResult) {
                fixes.add(locationResult);
            }
        });
        provider.setRoute(simulatedRoute(39.9, 116.4));
        assertNotNull(fixes.poll(10, TimeUnit.SECONDS));

        // A reroute, as GpsLocationManager.stop/start does it.
        provider.setResultListener(null);
        provider.stop();
        final LinkedBlockingQueue<LocationResult> rerouted = new LinkedBlockingQueue<>();
        provider.setResultListener(new ResultListener() {
            @Override
            public void onResult(LocationResult locationResult) {
                rerouted.add(locationResult);
            }
        });
        provider.setRoute(simulatedRoute(31.2, 121.4));
        LocationResult first = rerouted.poll(10, TimeUnit.SECONDS);
        provider.stop();

        assertNotNull(first);
        assertEquals(31.2, first.latitude, 1e-4);
        assertEquals(121.4, first.longitude, 1e-4);
    }
}
