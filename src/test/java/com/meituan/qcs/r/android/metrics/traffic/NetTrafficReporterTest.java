package com.meituan.qcs.r.android.metrics.traffic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;
import com.meituan.metrics.MetricsManager;
import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;
import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.qcs.android.perf.nettraffic.core.TrafficStorage;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.realcall.RealCallClient;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The network traffic monitor as MApplication starts it (TrafficInterceptor on the
 * metrics, NetTrafficReporter.start): the bytes of an app API call over the app's network stack
 * are stored in the day's traffic, as the share requests were seen to carry, once the monitor's
 * interval ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetTrafficReporterTest {
    private final MockWebServer server = new MockWebServer();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() throws Exception {
        worker.shutdownNow();
        server.shutdown();
    }

    @Test
    public void theBytesOfAnApiAnswerAreStoredInTheDaysTraffic() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // answers as many bytes as the request asks for
                int size = Integer.parseInt(request.getRequestUrl().queryParameter("size"));
                char[] body = new char[size];
                Arrays.fill(body, 'x');
                return new MockResponse().setBody(new String(body));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        // as the application's start does: metrics with the traffic interceptor, the monitor,
        // then the network
        MetricsManager.getInstance().addInterceptor(new TrafficInterceptor());
        NetTrafficReporter.start(app);
        NetworkBootstrap.registerServices(app);

        NetworkResponse answer = RealCallClient.getInstance().getClient().execSync(
                new Request.Builder().url(server.url("/r/api/v1/config?size=2048").toString()).build());
        assertEquals(2048, answer.result().length);

        final TrafficStorage storage = TrafficStorage.getInstance(app);
        long received = 0;
        long deadline = System.currentTimeMillis() + 10_000;
        while (received < 2048 && System.currentTimeMillis() < deadline) {
            // the monitor records what it collected each time its 3-minute interval ends
            ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
            Thread.sleep(200);
            received = worker.submit(new Callable<Long>() {
                @Override
                public Long call() {
                    long sum = 0;
                    List<DailyTraffic> days = storage.getAll();
                    for (DailyTraffic day : days == null ? Collections.<DailyTraffic>emptyList() : days) {
                        // the share of the day's traffic that requests were seen to carry
                        TrafficNode collected = day.traffic.getChildren()[0];
                        if (collected != null) {
                            sum += collected.getTraffic().getRxBytes() + collected.getTraffic().getTxBytes();
                        }
                    }
                    return sum;
                }
            }).get(5, TimeUnit.SECONDS);
        }
        assertTrue("stored " + received, received >= 2048);
    }

    @Test
    public void anImageAnswerReachesTheCallerByteForByte() throws Exception {
        // the first bytes of a PNG file, which are no valid text
        final byte[] image = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0x00, 0x00, (byte) 0xFF, (byte) 0xD8, (byte) 0xC3};
        final com.sankuai.meituan.retrofit2.Request request = new com.sankuai.meituan.retrofit2.Request.Builder()
                .url("https://example.test/r/api/v1/avatar.png").method("GET").build();
        final RawResponse answer = new RawResponse.Builder().url(request.url()).code(200)
                .body(new ResponseBody.Builder().contentType("image/png").contentLength(image.length)
                        .soure(new ByteArrayInputStream(image)).build())
                .build();

        RawResponse seen = new TrafficInterceptor().intercept(new Interceptor.Chain() {
            @Override
            public com.sankuai.meituan.retrofit2.Request request() {
                return request;
            }

            @Override
            public RawResponse proceed(com.sankuai.meituan.retrofit2.Request r) {
                return answer;
            }
        });

        assertArrayEquals(image, seen.body().bytes());
    }
}
