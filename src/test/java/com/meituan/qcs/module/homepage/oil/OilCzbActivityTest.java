package com.meituan.qcs.module.homepage.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IOilCzbRouter;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The oil card page, opened through the router the service table serves, asks the server
 * for the page address and hosts it in its web fragment; a failed answer shows the retry view.
 */
@RunWith(RobolectricTestRunner.class)
public class OilCzbActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private OilCzbActivity openOilPage(final String answer) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/v1/getGroupOilUrl")) {
                    return new MockResponse().setBody(answer);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // What the app's environment switch does: a new API host, then the cached factories dropped.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getDefaultService(IOilCzbRouter.class).openOilCzb(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(OilCzbActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OilCzbActivity.class, started).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void thePageAddressFromTheServerIsHostedInTheWebFragment() throws Exception {
        OilCzbActivity page = openOilPage("{\"code\":0,\"msg\":\"ok\",\"data\":\"http://127.0.0.1/oil/index\"}");

        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("fragment_oil_czb") != null);

        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("fragment_oil_czb"));
        assertEquals("/r/api/v1/getGroupOilUrl", server.takeRequest().getPath());
    }

    @Test
    public void anEmptyAddressShowsTheRetryViewWithTheTitleBar() throws Exception {
        OilCzbActivity page = openOilPage("{\"code\":0,\"msg\":\"ok\",\"data\":\"\"}");

        waitFor(() -> page.findViewById(com.meituan.qcs.r.module.homepage.R.id.btn_load_retry) != null
                && page.findViewById(com.meituan.qcs.r.module.homepage.R.id.btn_load_retry).isShown());

        assertTrue(page.findViewById(com.meituan.qcs.r.module.homepage.R.id.btn_load_retry).isShown());
        assertTrue(page.findViewById(com.meituan.qcs.r.module.homepage.R.id.toolbar).isShown());
    }
}
