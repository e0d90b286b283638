package com.meituan.android.common.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * LX statistics as MApplication.initStatistics starts them once the agreement is given:
 * each page opened after the driver signs in is counted as a page view carrying the app's environment
 * as it is then (the signed-in driver, the app's name); in mock mode the events go to the
 * developer's server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStatisticsTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"received\":" + request.getBodySize() + "}");
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        Statistics.disableMock();
        server.shutdown();
    }

    @Test
    public void aPageViewCarriesTheSignedInDriver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) app).initDeferred();
        // an event of the start, before anyone signed in
        Statistics.getChannel().writeModelView(AppUtil.generatePageInfoKey(app), "b_before_sign_in", null, "c_start");
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        // the driver id, as the driver info fetched after the sign-in sets it
        DriverManagerImpl.getInstance().getDriver().setUid("8801");
        Statistics.setMockUri(Uri.parse(server.url("/mock").toString()));
        Statistics.enableMock();

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        String key = AppUtil.generatePageInfoKey(page);
        JSONObject pageView = null;
        for (RecordedRequest request; pageView == null && (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            JSONObject event = new JSONObject(request.getBody().readUtf8());
            if ("PV".equals(event.optString("nm")) && key.equals(event.optString("page"))) {
                pageView = event;
            }
        }
        assertNotNull(pageView);
        JSONObject env = pageView.getJSONObject("env");
        assertEquals("8801", env.optString("uid"));
        assertEquals(AppUtil.getApplicationName(app), env.getString("app"));
    }
}
