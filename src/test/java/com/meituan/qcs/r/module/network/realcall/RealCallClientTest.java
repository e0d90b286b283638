package com.meituan.qcs.r.module.network.realcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RequestCallback;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * NV network. The NV client the app's network stack builds (MApplication.initNetwork ->
 * NetworkBootstrap -> RealCallClient, with the service table's RxInterceptors) runs a request given
 * with a callback against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealCallClientTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aCallbackRequestEndsOnTheServersStatusNotTheBodyCodeTheInterceptorPutsThere() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // a known driver gets its data, anyone else an HTTP error
                boolean known = "d-7".equals(request.getHeader("X-Driver"));
                return new MockResponse().setResponseCode(known ? 200 : 403)
                        .setBody("{\"code\":" + (known ? 0 : 403) + ",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        final BlockingQueue<String> ends = new LinkedBlockingQueue<>();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onRequestFinish(Request request, NetworkResponse response) {
                ends.add("finish " + response.statusCode());
            }

            @Override
            public void onRequestFailed(Request request, NetworkResponse response) {
                ends.add("failed " + response.statusCode());
            }
        };

        String url = server.url("/r/api/v1/driver/info").toString();
        RealCallClient.getInstance().getClient().exec(
                new Request.Builder().url(url).addHeaders("X-Driver", "d-7").build(), callback);
        // CatCodeInterceptor (from the service table) puts the body code there, 0 as 1000
        assertEquals("finish 1000", ends.poll(10, TimeUnit.SECONDS));

        RealCallClient.getInstance().getClient().exec(new Request.Builder().url(url).build(), callback);
        assertEquals("failed 403", ends.poll(10, TimeUnit.SECONDS));
        assertTrue(server.getRequestCount() == 2);
    }
}
