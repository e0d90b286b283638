package com.meituan.qcs.android.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.navi.device.NaviUtil;

import com.meituan.qcs.android.navi.amap.AMapNaviFactory;
import com.meituan.qcs.android.navi.amap.AMapTrafficProgressBar;
import com.meituan.qcs.android.navi.amap.TrafficBarUpdateListener;
import com.meituan.qcs.android.navi.base.callback.NaviCallback;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.tencent.map.search.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NaviViewTest {

    @Test
    public void amapTypePicksTheAmapEngineAndHandsOutItsNavigator() {
        Context context = RuntimeEnvironment.application;
        NaviView naviView = new NaviView(context, NaviView.TYPE_AMAP);

        assertTrue(NaviEngine.getFactory() instanceof AMapNaviFactory);
        assertEquals(NaviSDKType.AMAP, naviView.getType());
        assertEquals(1, naviView.getChildCount());

        naviView.onCreate(null);
        assertNotNull(naviView.getNavigator());
        assertFalse(naviView.getNavigator().isNavigating());
    }

    /** A traffic update off the main thread, then the bar reset before the posted show runs: no crash on the main thread. */
    @Test
    public void trafficBarResetBeforeItsPostedShowDoesNotCrash() throws Exception {
        final AMapTrafficProgressBar bar = new AMapTrafficProgressBar(RuntimeEnvironment.application);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                new TrafficBarUpdateListener(bar).onEvent(1000, 500, new ArrayList<Object>());
            }
        });
        worker.start();
        worker.join();
        bar.reset();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bar.getView());
    }

    @Test(expected = RuntimeException.class)
    public void unknownTypeHasNoEngine() {
        new NaviView(RuntimeEnvironment.application, 42);
    }

    /** The Tencent navigator reports a search start, then a refused key once (the SDK both reports and throws it). */
    @Test
    public void tencentNavigatorReportsARefusedKeyOnce() throws Exception {
        MockWebServer keyServer = new MockWebServer();
        keyServer.enqueue(new MockResponse().setBody("{\"info\":{\"error\":110}}"));
        keyServer.start();
        String keyUrl = ApiUrls.apiKeyCheckUrl;
        ApiUrls.apiKeyCheckUrl = keyServer.url("/mkey/index.php/mkey/check").toString();
        try {
            Context context = RuntimeEnvironment.application;
            NaviView naviView = new NaviView(context, NaviView.TYPE_TENCENT);
            naviView.onCreate(null);
            keyServer.takeRequest(10, TimeUnit.SECONDS);
            for (int i = 0; i < 100 && NaviUtil.isKeyValid(context); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            final List<String> events = new ArrayList<>();
            naviView.getNavigator().planRoute(new PoiLatLng(39.90, 116.40), new PoiLatLng(39.95, 116.45), new NaviCallback() {
                @Override
                public void onSuccess() {
                    events.add("searchBegin");
                }

                @Override
                public void onError(NaviError error) {
                    events.add("error " + error.errorCode);
                }

                @Override
                public void onCancel() {
                    events.add("searchComplete");
                }
            });
            assertEquals(Arrays.asList("searchBegin", "error 2006"), events);
        } finally {
            ApiUrls.apiKeyCheckUrl = keyUrl;
            keyServer.shutdown();
        }
    }
}
