package com.dianping.codelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * CodeLog as MApplication.initCodelog starts it once the agreement is given: an error the
 * app logs goes to the code log service at once, under the app's id (276), the device's uuid and
 * the app version of the app's environment.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCodeLogTest {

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
        System.setProperty(CodelogManager.UPLOAD_URL_PROPERTY, server.url("/codelog").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(CodelogManager.UPLOAD_URL_PROPERTY);
        server.shutdown();
    }

    @Test
    public void anErrorReachesTheServiceWithTheAppsEnvironment() throws Exception {
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) RuntimeEnvironment.getApplication()).initDeferred();

        CodelogManager.logError(AppCodeLogTest.class, "android eh horn request failed", "timeout");

        // other parts of the start may send their own entries first
        JSONObject body = null;
        for (RecordedRequest request; body == null && (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            JSONObject sent = new JSONObject(request.getBody().readUtf8());
            if ("AppCodeLogTest".equals(sent.getJSONArray("logs").getJSONObject(0).getString("tag"))) {
                body = sent;
            }
        }
        assertNotNull(body);
        assertEquals("276", body.getString("appId"));
        assertEquals(UUIDProvider.getUuid(), body.getString("unionId"));
        assertEquals(AppInfo.getVersionName(), body.getJSONObject("optional").getString("appVersion"));
        JSONObject log = body.getJSONArray("logs").getJSONObject(0);
        assertEquals("AppCodeLogTest", log.getString("tag"));
        assertEquals("android eh horn request failed", log.getString("category"));
        assertEquals("timeout", log.getString("log"));
    }
}
