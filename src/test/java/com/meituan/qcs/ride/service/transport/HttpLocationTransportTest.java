package com.meituan.qcs.ride.service.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.support.v4.util.Pair;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Driver location upload over HTTP: a batch of fixes goes to the upload API as the form
 * the server reads, through the app's network stack as NetworkBootstrap sets it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpLocationTransportTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aBatchOfFixesIsPostedAsTheUploadForm() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // answers whether the form carried the batch
                boolean carried = request.getBody().clone().readUtf8().contains("messageData=");
                return new MockResponse().setBody("{\"code\":" + (carried ? 0 : 400) + ",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        // as the application's start does: the service table, the app context, then the network
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        QcsLocation fix = new QcsLocation("gps");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(1_700_000_000_000L);
        fix.sourceProvider = "tc";

        // The stack's CatCodeInterceptor rewrites the NV status to the body code (0 -> 1000) for
        // monitoring; the call still counts on the HTTP 200 the server answered.
        assertTrue(new HttpLocationTransport().uploadLocations(
                Collections.singletonList(new Pair<QcsLocation, QcsLocation>(fix, null))));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/r/api/v1/location/uploadLocation", request.getPath());
        Uri form = Uri.parse("?" + request.getBody().clone().readUtf8());
        JSONObject batch = new JSONObject(form.getQueryParameter("messageData"));
        JSONObject sent = batch.getJSONArray("locations").getJSONObject(0);
        assertEquals(39.9, sent.getDouble("latitude"), 1e-9);
        assertEquals("tc", sent.getString("sdk"));
        assertEquals(0, batch.getJSONArray("naviLocations").length());
        assertEquals("1", form.getQueryParameter("workStatus"));
    }
}
