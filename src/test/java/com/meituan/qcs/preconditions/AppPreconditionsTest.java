package com.meituan.qcs.preconditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dianping.codelog.CodelogManager;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.knb.WebViewServiceImp;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;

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
 * The preconditions checker with the reporter MApplication.initLogger gives it: a failed
 * check in the app (the web screen opened without a page address) reaches the code log service,
 * tagged with the class the check belongs to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPreconditionsTest {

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
    public void aFailedCheckIsReportedToTheCodeLogUnderItsClass() throws Exception {
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) RuntimeEnvironment.getApplication()).initDeferred();

        Robolectric.buildActivity(WebViewActivity.class).setup();

        // other parts of the start may send their own entries first
        JSONObject body = null;
        for (RecordedRequest request; body == null && (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            JSONObject sent = new JSONObject(request.getBody().readUtf8());
            if (WebViewServiceImp.class.getSimpleName().equals(sent.getJSONArray("logs").getJSONObject(0).getString("tag"))) {
                body = sent;
            }
        }
        assertNotNull(body);
        assertEquals("276", body.getString("appId"));
    }
}
