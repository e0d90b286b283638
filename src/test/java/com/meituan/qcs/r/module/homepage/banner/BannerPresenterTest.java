package com.meituan.qcs.r.module.homepage.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The workbench of the home asks the server for the home-page banners and shows them in
 * its carousel.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPresenterTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> banners = new CopyOnWriteArrayList<>();
    private final String answer = "[{\"bannerId\":7,\"picture\":\"http://127.0.0.1/b7.png\"},"
            + "{\"bannerId\":8,\"picture\":\"http://127.0.0.1/b8.png\"}]";

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DriverManagerImpl.getInstance().destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Frames too: the workbench list lays its rows out again on the next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void theBannersTheServerSendsAreShownInTheCarousel() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/banner/banners")) {
                    banners.add(request.getRequestUrl().queryParameter("bannerLocation"));
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":" + answer + "}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // What the app's environment switch does: a new API host, then the cached factories dropped.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-30", "token-30", "company-30"), true);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two or more banners get the carousel's page indicator.
        waitFor(() -> home.findViewById(R.id.v_banner) instanceof UltraViewPager
                && ((UltraViewPager) home.findViewById(R.id.v_banner)).getIndicator() != null);

        assertEquals("DRIVER_HOME_PAGE_BANNER", banners.get(0));
        UltraViewPager carousel = (UltraViewPager) home.findViewById(R.id.v_banner);
        assertNotNull(carousel.getIndicator());
        assertTrue(carousel.isShown());
    }
}
