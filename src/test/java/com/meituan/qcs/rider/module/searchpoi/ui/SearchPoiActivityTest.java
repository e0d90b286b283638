package com.meituan.qcs.rider.module.searchpoi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.searchpoi.api.SearchPoiRouter;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.qcs.r.module.searchpoi.R;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.bean.PairHolder;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * POI search and city select. The heat map's search button opens the search screen
 * through the registry's SearchPoiRouter; the driver picks the city on the city screen, types a
 * place, and the place tapped in the server's answer goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchPoiActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void placeFoundInTheChosenCityGoesBackToTheCaller() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // no history, so places kept from an earlier test are not shown in its place
                if (request.getPath().endsWith("/v1/geo/getDestinationHistory")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
                }
                Uri form = Uri.parse("?" + request.getBody().readUtf8());
                if (!request.getPath().endsWith("/v1/geo/searchLocation") || !"Beijing".equals(form.getQueryParameter("cityName"))) {
                    return new MockResponse().setBody("{\"code\":400,\"msg\":\"no such city\"}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":\"p1\",\"displayName\":\""
                        + form.getQueryParameter("locationName") + " SOHO\",\"address\":\"Futong East St\","
                        + "\"coordinate\":{\"lat\":39.9962,\"lng\":116.4806}}]}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());

        Activity heatMap = Robolectric.buildActivity(Activity.class).setup().get();
        // as HeatMapActivity's search button asks: request 1, source 2, its map type
        ServiceLocator.getDefaultService(SearchPoiRouter.class).startSearchPoiForResult(heatMap, 1, 2, 1);
        ShadowActivity.IntentForResult opened = shadowOf(heatMap).getNextStartedActivityForResult();
        ActivityController<SearchPoiActivity> controller = Robolectric.buildActivity(SearchPoiActivity.class, opened.intent).setup();
        SearchPoiActivity search = controller.get();

        search.findViewById(R.id.tv_city_name).performClick();
        ShadowActivity.IntentForResult cityScreen = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), cityScreen.intent.getComponent().getClassName());
        shadowOf(search).receiveResult(cityScreen.intent, Activity.RESULT_OK,
                new Intent().putExtra(SelectCityActivity.EXTRA_SELECTED_CITY_NAME, "Beijing"));
        assertEquals("Beijing", ((TextView) search.findViewById(R.id.tv_city_name)).getText().toString());

        ((EditText) search.findViewById(R.id.et_search_poi)).setText("Wangjing");
        RecyclerView list = (RecyclerView) ((com.meituan.qcs.r.module.widgets.pulltorefresh.PullToRefreshRecyclerView)
                search.findViewById(R.id.list_poi)).getRefreshableView();
        long deadline = System.currentTimeMillis() + 10000;
        while ((list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(list.getChildAt(0));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        PoiLocation picked = shadowOf(search).getResultIntent().getParcelableExtra("extra_key_poi");
        assertEquals("Wangjing SOHO", picked.displayName);
        assertEquals(39.9962, picked.coordinate.latitude, 1e-6);
    }

    @Test
    public void aPlacePickedAfterSigningInAgainKeepsTheDriversEarlierPlaces() throws Exception {
        final AtomicBoolean historyDown = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/v1/geo/getDestinationHistory")) {
                    return new MockResponse().setBody(historyDown.get() ? "{\"code\":500,\"msg\":\"history is down\"}"
                            : "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
                }
                Uri form = Uri.parse("?" + request.getBody().readUtf8());
                if (!request.getPath().endsWith("/v1/geo/searchLocation") || !"Beijing".equals(form.getQueryParameter("cityName"))) {
                    return new MockResponse().setBody("{\"code\":400,\"msg\":\"unknown\"}");
                }
                String name = form.getQueryParameter("locationName");
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":\"p-" + name + "\",\"displayName\":\""
                        + name + " Plaza\",\"address\":\"Chaoyang\",\"coordinate\":{\"lat\":39.9,\"lng\":116.4}}]}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        // another test of this class may have built the services for its own server
        NetworkServiceImpl.getInstance().clearCache();

        DriverManagerImpl.getInstance().login(new PairHolder("31", "tok-31", null), true);
        try {
            pickPlace("Guomao");
            // the driver signs out and in again, then picks another place
            DriverManagerImpl.getInstance().destroy();
            DriverManagerImpl.getInstance().login(new PairHolder("31", "tok-31", null), true);
            pickPlace("Sanlitun");

            // with the server's history down, the search screen shows the places kept on the phone
            historyDown.set(true);
            RecyclerView list = listOf(openSearch());
            long deadline = System.currentTimeMillis() + 10000;
            while ((list.getAdapter().getItemCount() < 2 || list.getChildCount() < 2) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                list.measure(0, 0);
                list.layout(0, 0, 480, 800);
            }
            assertTrue(list.getChildCount() >= 2);
            assertEquals("Sanlitun Plaza", ((TextView) list.getChildAt(0).findViewById(R.id.tv_poi_name)).getText().toString());
            assertEquals("Guomao Plaza", ((TextView) list.getChildAt(1).findViewById(R.id.tv_poi_name)).getText().toString());
        } finally {
            DriverManagerImpl.getInstance().destroy();
            // so the next test builds the services for its server
            NetworkServiceImpl.getInstance().clearCache();
        }
    }

    /** Opens the search screen as the heat map's search button does. */
    private static SearchPoiActivity openSearch() {
        Activity heatMap = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getDefaultService(SearchPoiRouter.class).startSearchPoiForResult(heatMap, 1, 2, 1);
        Intent opened = shadowOf(heatMap).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SearchPoiActivity.class, opened).setup().get();
    }

    private static RecyclerView listOf(SearchPoiActivity search) {
        return (RecyclerView) ((com.meituan.qcs.r.module.widgets.pulltorefresh.PullToRefreshRecyclerView)
                search.findViewById(R.id.list_poi)).getRefreshableView();
    }

    /** Searches the place in Beijing on a new search screen and taps the place found. */
    private static void pickPlace(String keyword) throws Exception {
        SearchPoiActivity search = openSearch();
        search.findViewById(R.id.tv_city_name).performClick();
        ShadowActivity.IntentForResult cityScreen = shadowOf(search).getNextStartedActivityForResult();
        shadowOf(search).receiveResult(cityScreen.intent, Activity.RESULT_OK,
                new Intent().putExtra(SelectCityActivity.EXTRA_SELECTED_CITY_NAME, "Beijing"));
        ((EditText) search.findViewById(R.id.et_search_poi)).setText(keyword);
        RecyclerView list = listOf(search);
        long deadline = System.currentTimeMillis() + 10000;
        while ((list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        assertEquals(keyword + " Plaza", ((TextView) list.getChildAt(0).findViewById(R.id.tv_poi_name)).getText().toString());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
    }
}
