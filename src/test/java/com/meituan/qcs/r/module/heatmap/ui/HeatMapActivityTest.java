package com.meituan.qcs.r.module.heatmap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.heatmap.R;
import com.meituan.qcs.r.module.searchpoi.model.Coordinate;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The native heat map screen (HeatMapRouter's page when no Flutter router takes it). It
 * fetches the demand around the driver, draws it, and asks for the card of the point under the
 * map centre with the heat map's pvId; the card shows the recommended pick-up address. A place
 * picked on the search page moves the map there, and the card asks for that place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeatMapActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void screenFetchesTheHeatMapThenTheCardOfItsCentre() throws Exception {
        final List<Uri> requests = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Uri uri = Uri.parse(request.getPath());
                requests.add(uri);
                if (uri.getPath().endsWith("/v3/heatmap/info")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"requestTime\":1700000000,\"pvId\":\"pv-7\","
                            + "\"heatPoints\":[{\"level\":3,\"centerLatitude\":40.01,\"centerLongitude\":116.49}]}}");
                }
                // the card of the asked-for anchor, for the heat map the pvId names
                boolean known = "pv-7".equals(uri.getQueryParameter("pvId"));
                String address = Math.abs(Double.parseDouble(uri.getQueryParameter("anchorLatitude")) - 39.9151) < 1e-6
                        ? "Qianmen Street" : "Wangjing SOHO T1";
                return new MockResponse().setBody(known
                        ? "{\"code\":0,\"msg\":\"ok\",\"data\":{\"recommendAddress\":\"" + address + "\",\"navigateDistance\":1234,"
                        + "\"navigateTime\":5,\"distanceType\":1}}"
                        : "{\"code\":6403,\"msg\":\"unknown pvId\"}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        LocationInitializer.init(app);

        ActivityController<HeatMapActivity> controller =
                Robolectric.buildActivity(HeatMapActivity.class, HeatMapActivity.getIntent(app)).setup();
        TextView address = (TextView) controller.get().findViewById(R.id.tv_poi_address);
        assertNotNull(address);
        long deadline = System.currentTimeMillis() + 10000;
        while (!"Wangjing SOHO T1".contentEquals(address.getText()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("requests " + requests + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                "Wangjing SOHO T1", address.getText().toString());
        Uri heat = requests.get(0);
        assertEquals("/r/api/v3/heatmap/info", heat.getPath());
        // no fix yet: the driver is placed at the presenter's default position
        assertEquals("0", heat.getQueryParameter("lastRequestTime"));
        assertEquals(40.008732, Double.parseDouble(heat.getQueryParameter("driverLatitude")), 1e-6);
        Uri anchor = requests.get(1);
        assertEquals("/r/api/v3/heatmap/anchor", anchor.getPath());
        assertEquals(116.487678, Double.parseDouble(anchor.getQueryParameter("driverLongitude")), 1e-6);
        assertEquals(116.487678, Double.parseDouble(anchor.getQueryParameter("anchorLongitude")), 1e-6);

        // a place picked on the search page: the camera moves there and the card asks for it
        HeatMapActivity screen = controller.get();
        screen.findViewById(R.id.imgBtn_search).performClick();
        PoiLocation picked = new PoiLocation();
        picked.coordinate = new Coordinate();
        picked.coordinate.latitude = 39.9151;
        picked.coordinate.longitude = 116.4039;
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_key_poi", picked));
        deadline = System.currentTimeMillis() + 10000;
        while (!"Qianmen Street".contentEquals(address.getText()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("requests " + requests, "Qianmen Street", address.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void cardDistanceIsShownUnderACommaDecimalLocale() {
        java.util.Locale saved = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            // 1234 m, as the card shows it
            assertEquals("1.2", new PoiCardFragment().formatDistance(1234 / 1000.0));
        } finally {
            java.util.Locale.setDefault(saved);
        }
    }
}
