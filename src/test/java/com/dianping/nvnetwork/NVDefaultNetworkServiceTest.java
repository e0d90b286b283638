package com.dianping.nvnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NVDefaultNetworkServiceTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aRequestPassesTheInterceptorsInOrderAndComesBackWithTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setHeader("X-Answer", "yes").setBody("{\"code\":0}"));
        NVDefaultNetworkService service = new NVDefaultNetworkService.a_2(RuntimeEnvironment.getApplication())
                .a(header("X-First", "1"))
                .a(new RxInterceptor() {
                    @Override
                    public Observable<NetworkResponse> intercept(Chain chain) {
                        // sees the header the first interceptor added
                        String first = chain.request().headers().get("X-First");
                        return chain.proceed(chain.request().newBuilder().addHeaders("X-Second", first + "2").build());
                    }
                })
                .a();

        NetworkResponse response = service.execSync(new Request.Builder()
                .url(server.url("/api/order").toString())
                .method("post")
                .addHeaders("Content-Type", "application/json")
                .input(new ByteArrayInputStream("{\"id\":7}".getBytes(StandardCharsets.UTF_8)))
                .build());

        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("/api/order", recorded.getPath());
        assertEquals("12", recorded.getHeader("X-Second"));
        assertEquals("{\"id\":7}", recorded.getBody().readUtf8());
        assertEquals(200, response.statusCode());
        assertEquals("yes", response.headers().get("X-Answer"));
        assertEquals("{\"code\":0}", new String(response.result(), StandardCharsets.UTF_8));
    }

    @Test
    public void aTransportFailureIsAnAnswerWithStatusMinusOneAndTheCause() throws Exception {
        String url = server.url("/gone").toString();
        server.shutdown();
        NVDefaultNetworkService service = new NVDefaultNetworkService.Builder(RuntimeEnvironment.getApplication()).build();

        NetworkResponse response = service.execSync(new Request.Builder().url(url).timeout(2000).build());

        assertEquals(-1, response.statusCode());
        assertNotNull(response.error());
        assertFalse(response.isSuccess());
    }

    @Test
    public void anErrorStatusIsReturnedAsTheResponseCodeWithItsBodyOnTheErrorStream() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        NVDefaultNetworkService service = new NVDefaultNetworkService.Builder(RuntimeEnvironment.getApplication()).build();
        HttpURLConnection conn = (HttpURLConnection) NvConnections.open(new URL(server.url("/api/none").toString()), service);

        assertEquals(404, conn.getResponseCode());
        byte[] body = new byte[7];
        assertEquals(7, conn.getErrorStream().read(body));
        assertEquals("missing", new String(body, StandardCharsets.UTF_8));
    }

    private static RxInterceptor header(final String name, final String value) {
        return new RxInterceptor() {
            @Override
            public Observable<NetworkResponse> intercept(Chain chain) {
                return chain.proceed(chain.request().newBuilder().addHeaders(name, value).build());
            }
        };
    }
}
