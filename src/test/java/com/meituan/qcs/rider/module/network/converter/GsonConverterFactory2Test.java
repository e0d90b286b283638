package com.meituan.qcs.rider.module.network.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.meituan.qcs.r.module.network.exception.ApiException;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.exception.ConversionException;
import com.sankuai.meituan.retrofit2.http.GET;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The app's API answers: the converter the app's retrofit factory installs unwraps the
 * {code, msg, data} envelope and turns a non-zero code or a body that is no object into an
 * ApiException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonConverterFactory2Test {
    interface DriverApi {
        @GET("driver/info")
        Call<DriverInfo> info();
    }

    static final class DriverInfo {
        String name;
        int level;
    }

    private MockWebServer server;
    private DriverApi api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        api = new Retrofit.Builder()
                .baseUrl(server.url("/").toString())
                .callFactory(OkHttp3CallFactory.create())
                .addConverterFactory(GsonConverterFactory2.create(GsonHolder.getGson()))
                .build()
                .create(DriverApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theEnvelopeGivesItsDataOrItsErrorCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"Li\",\"level\":3}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":1001,\"msg\":\"not allowed\",\"data\":{\"reason\":\"x\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":1002,\"msg\":\"busy\"}"));

        DriverInfo info = api.info().execute().body();
        assertEquals("Li", info.name);
        assertEquals(3, info.level);
        assertNull(api.info().execute().body());
        ApiException withData = expectApiException();
        assertEquals(1001, withData.code);
        assertEquals("not allowed", withData.msg);
        assertEquals("{\"reason\":\"x\"}", withData.data);
        ApiException withoutData = expectApiException();
        assertEquals(1002, withoutData.code);
        assertNull(withoutData.data);
    }

    @Test
    public void aBodyWithoutTheEnvelopeIsReadWholeAndOneThatIsNoObjectFails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"Wang\",\"level\":1}"));
        server.enqueue(new MockResponse().setBody("[1,2]"));

        assertEquals("Wang", api.info().execute().body().name);
        assertEquals(-1, expectApiException().code);
    }

    private ApiException expectApiException() throws Exception {
        try {
            api.info().execute();
        } catch (ConversionException e) {
            // the in-house retrofit wraps what the converter throws, as the app's error handlers expect
            if (e.getCause() instanceof ApiException) {
                return (ApiException) e.getCause();
            }
            throw e;
        }
        fail("no ApiException");
        return null;
    }
}
