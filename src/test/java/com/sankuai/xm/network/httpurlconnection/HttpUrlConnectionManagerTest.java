package com.sankuai.xm.network.httpurlconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sankuai.xm.base.ImServerRequest;
import com.sankuai.xm.network.httpurlconnection.retry.RetryPolicy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The rules the IM SDK's HTTP calls rest on: answer codes, HTTP errors and transport retries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUrlConnectionManagerTest {
    private final HttpUrlConnectionManager scheduler = HttpUrlConnectionManager.setupSharkScheduler();
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
    private MockWebServer server;

    private final JsonHandler handler = new JsonHandler() {
        @Override
        public void onSuccess(JSONObject data) {
            outcomes.add("ok " + data);
        }

        @Override
        public void onFailure(int code, String message) {
            outcomes.add("fail " + code + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        scheduler.init(RuntimeEnvironment.application);
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ImServerRequest post(String url) throws Exception {
        ImServerRequest request = new ImServerRequest(url, new JSONObject().put("k", 1), handler);
        request.setRetryPolicy(new RetryPolicy(1, 10));
        return request;
    }

    @Test
    public void serverRefusalReachesTheHandlerWithItsCodeAndMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"rescode\":7,\"data\":{\"message\":\"no such chat\"}}"));
        scheduler.submitDelayed(post(server.url("/a").toString()), 0);
        assertEquals("fail 7 no such chat", outcomes.poll(10, TimeUnit.SECONDS));
        assertEquals("POST", server.takeRequest().getMethod());
    }

    @Test
    public void httpErrorIsDeliveredOnceWithoutRetry() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        server.enqueue(new MockResponse().setBody("{\"rescode\":0,\"data\":{}}"));
        scheduler.submitDelayed(post(server.url("/b").toString()), 0);
        String outcome = outcomes.poll(10, TimeUnit.SECONDS);
        assertTrue(outcome, outcome.startsWith("fail 500"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void transportFailureIsRetriedByThePolicyThenReported() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        final AtomicInteger retries = new AtomicInteger();
        ImServerRequest request = post("http://127.0.0.1:" + port + "/c");
        request.setRetryPolicy(new RetryPolicy(2, 10) {
            @Override
            public long getRetryDelay() {
                retries.incrementAndGet();
                return super.getRetryDelay();
            }
        });
        scheduler.submitDelayed(request, 0);
        String outcome = outcomes.poll(10, TimeUnit.SECONDS);
        assertTrue(outcome, outcome.startsWith("fail -1 "));
        assertEquals(2, retries.get());
        assertNull(outcomes.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void requestSubmittedWhileAnotherWaitsToRetryIsSentAndTheRetryRunsOnce() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        final CountDownLatch failedOnce = new CountDownLatch(1);
        ImServerRequest retried = post("http://127.0.0.1:" + port + "/e");
        retried.setPriority(5);
        retried.setRetryPolicy(new RetryPolicy(1, 1000) {
            @Override
            public long getRetryDelay() {
                failedOnce.countDown();
                return super.getRetryDelay();
            }
        });
        scheduler.submitDelayed(retried, 0);
        assertTrue(failedOnce.await(10, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setBody("{\"rescode\":0,\"data\":{}}"));
        scheduler.submitDelayed(post(server.url("/f").toString()), 0);
        assertEquals("ok {}", outcomes.poll(5, TimeUnit.SECONDS));
        String outcome = outcomes.poll(5, TimeUnit.SECONDS);
        assertTrue(outcome, outcome.startsWith("fail -1 "));
        assertNull(outcomes.poll(1500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void invalidUrlFailsAtOnce() throws Exception {
        scheduler.submitDelayed(post("ftp://127.0.0.1/d"), 0);
        String outcome = outcomes.poll(5, TimeUnit.SECONDS);
        assertTrue(outcome, outcome.startsWith("fail -1001 request url is invalid"));
        assertEquals(0, server.getRequestCount());
    }
}
