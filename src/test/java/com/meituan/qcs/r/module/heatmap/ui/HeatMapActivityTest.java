/*
 * Drives the native heat map screen against a local MockWebServer and checks the two requests it
 * sends, in order: the heat data query, then the anchor card query, which must carry the pvId from
 * the first answer. The dispatcher records every request URI in arrival order, so the assertions
 * can read the first and second request by index. Network services, the Retrofit base URL and
 * location are all set before the activity is built, so every request goes to the local server.
 * The test then polls the main looper until the address view shows the card's text or ten seconds
 * pass.
 */
package com.meituan.qcs.r.module.heatmap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.heatmap.R;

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
 * Job 68: the native heat map screen (HeatMapRouter's page when no Flutter router takes it). It
 * fetches the demand around the driver, draws it, and asks for the card of the point under the
 * map centre with the heat map's pvId; the card shows the recommended pick-up address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeatMapActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each run gets its own server, and
     * tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void screenFetchesTheHeatMapThenTheCardOfItsCentre() throws Exception {
        // The dispatcher runs on the server's own threads while the test thread reads this list,
        // hence a copy-on-write list.
        final List<Uri> requests = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath here includes the query string, so parsing it as a Uri lets the checks
                // below read query parameters by name.
                Uri uri = Uri.parse(request.getPath());
                requests.add(uri);
                // Uri.getPath drops the query, so this matches the heat map endpoint whatever
                // parameters were sent.
                if (uri.getPath().endsWith("/v3/heatmap/info")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"requestTime\":1700000000,\"pvId\":\"pv-7\","
                            + "\"heatPoints\":[{\"level\":3,\"centerLatitude\":40.01,\"centerLongitude\":116.49}]}}");
                }
                // the card of the asked-for anchor, for the heat map the pvId names
                boolean known = "pv-7".equals(uri.getQueryParameter("pvId"));
                // Any other pvId gets a non-zero code instead of the card, so the address never
                // appears and the polling loop runs out its ten seconds.
                return new MockResponse().setBody(known
                        ? "{\"code\":0,\"msg\":\"ok\",\"data\":{\"recommendAddress\":\"Wangjing SOHO T1\",\"navigateDistance\":1234,"
                        + "\"navigateTime\":5,\"distanceType\":1}}"
                        : "{\"code\":6403,\"msg\":\"unknown pvId\"}");
            }
        });
        // Port 0 lets the system pick a free port; server.url below builds URLs with that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        // Errors the service locator reports are printed instead of being dropped.
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        // The trailing slash keeps the base path when relative endpoints are appended: "/r/api/"
        // plus "v3/heatmap/info" gives the "/r/api/v3/heatmap/info" asserted below.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        LocationInitializer.init(app);

        ActivityController<HeatMapActivity> controller =
                Robolectric.buildActivity(HeatMapActivity.class, HeatMapActivity.getIntent(app)).setup();
        // The card's address view, checked once the anchor answer is drawn.
        TextView address = (TextView) controller.get().findViewById(R.id.tv_poi_address);
        assertNotNull(address);
        long deadline = System.currentTimeMillis() + 10000;
        // Network answers come back on other threads and are posted to the main looper, so each
        // pass idles it to run those callbacks.
        while (!"Wangjing SOHO T1".contentEquals(address.getText()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // On failure the message lists every recorded request and the latest toast, which shows
        // how far the screen got.
        assertEquals("requests " + requests + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                "Wangjing SOHO T1", address.getText().toString());
        Uri heat = requests.get(0);
        // The first request must be the heat data query, sent before any card is asked for.
        assertEquals("/r/api/v3/heatmap/info", heat.getPath());
        // no fix yet: the driver is placed at the presenter's default position
        assertEquals("0", heat.getQueryParameter("lastRequestTime"));
        assertEquals(40.008732, Double.parseDouble(heat.getQueryParameter("driverLatitude")), 1e-6);
        Uri anchor = requests.get(1);
        assertEquals("/r/api/v3/heatmap/anchor", anchor.getPath());
        // The anchor longitude equals the driver's own, so the card asked for is the point under
        // the map centre at the driver's position.
        assertEquals(116.487678, Double.parseDouble(anchor.getQueryParameter("driverLongitude")), 1e-6);
        assertEquals(116.487678, Double.parseDouble(anchor.getQueryParameter("anchorLongitude")), 1e-6);
        // Takes the activity through its remaining lifecycle so it is destroyed before the server
        // shuts down.
        controller.pause().stop().destroy();
    }
}
