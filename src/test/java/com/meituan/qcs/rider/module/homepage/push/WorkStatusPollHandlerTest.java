package com.meituan.qcs.rider.module.homepage.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Once a signed-in driver is on assign dispatch the home polls the server for the work
 * status; when the server has taken the driver offline, the session ends.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkStatusPollHandlerTest {

    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger polls = new AtomicInteger();

    @After
    public void tearDown() throws Exception {
        WorkStatusPollHandler.getInstance().stopPolling();
        server.shutdown();
        DriverManagerImpl.getInstance().destroy();
    }

    @Test
    public void anAssignDriverIsPolledAndLoggedOutOnceTheServerSaysOffline() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/v2/driver/getWorkStatus")) {
                    polls.incrementAndGet();
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"workStatus\":\"OFFLINE\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // What the app's environment switch does: a new API host, then the cached factories dropped.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-32", "token-32", "company-32"), true);
        // The handler the app's push start registered listens to the driver.
        WorkStatusPollHandler.getInstance();
        Driver driver = DriverManagerImpl.getInstance().getDriver();
        driver.setDispatchType(DispatchType.GRAB);
        assertEquals(0, polls.get());

        driver.setDispatchType(DispatchType.ASSIGN);
        long deadline = System.currentTimeMillis() + 10000L;
        while (driver.isLogin() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(polls.get() >= 1);
        assertFalse(driver.isLogin());
    }
}
