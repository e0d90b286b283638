package com.meituan.qcs.r.module.homepage.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The drawer menu of the home shows the driver's profile the server sends, opens from the
 * title bar's menu button and leads to the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DriverManagerImpl.getInstance().destroy();
    }

    @Test
    public void theDrawerShowsTheServersProfileOpensFromTheMenuButtonAndLeadsToTheSettings() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/v1/rider/getDriverInfo")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"Wang Wu\","
                            + "\"phone\":\"13800000025\",\"driverTag\":\"Gold\",\"customerRating\":\"4.9\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // What the app's environment switch does: a new API host, then the cached factories dropped.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-25", "token-25", "company-25"), true);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = (TextView) home.findViewById(R.id.tv_user_name);
        long deadline = System.currentTimeMillis() + 10000L;
        while (!"Wang Wu".contentEquals(name.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("Wang Wu", name.getText().toString());
        assertEquals("13800000025", ((TextView) home.findViewById(R.id.tv_user_phone)).getText().toString());
        assertEquals("4.9", ((TextView) home.findViewById(R.id.tv_evaluation_score)).getText().toString());

        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        List<Integer> drawerStates = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerStates.add(newState);
            }
        });
        home.findViewById(R.id.btn_drawer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The drawer starts sliding in (nothing draws here, so the slide does not run on).
        assertTrue(drawerStates.contains(DrawerLayout.STATE_SETTLING) || drawer.isDrawerOpen(home.findViewById(R.id.fm_nav_view)));

        home.findViewById(R.id.tv_item_setting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertNotNull(settings);
    }
}
