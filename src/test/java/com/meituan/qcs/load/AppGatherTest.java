package com.meituan.qcs.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.net.Uri;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.qcs.carrier.LogEntry;
import com.meituan.qcs.carrier.cache.DefaultCacheStore;
import com.meituan.qcs.load.inter.IHostSupporter;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The gather (load) reporter as MApplication.initGather hands it the app: a view the
 * gatherer reports becomes an LX model view of the app's page in the gatherer's channel, and an
 * error it reports becomes an event kept by the app's event reporter.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGatherTest {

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
    public void viewsBecomeModelViewsAndErrorsBecomeEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) app).initDeferred();
        Statistics.setMockUri(Uri.parse(server.url("/mock").toString()));
        Statistics.enableMock();
        IHostSupporter host = Gather.getInstance().getHost();

        host.reportView("qcs_load", "c_qcs_load", "b_qcs_load_mv", Collections.<String, Object>singletonMap("cpu", 12));
        host.reportError("load", new IllegalStateException("sample failed"));

        JSONObject view = null;
        for (RecordedRequest request; view == null && (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            JSONObject event = new JSONObject(request.getBody().readUtf8());
            if ("b_qcs_load_mv".equals(event.optString("val_bid"))) {
                view = event;
            }
        }
        assertNotNull(view);
        assertEquals("MV", view.getString("nm"));
        assertEquals("qcs_load", view.getString("category"));
        assertEquals("c_qcs_load", view.getString("val_cid"));
        assertEquals(AppUtil.generatePageInfoKey(app), view.getString("page"));
        assertEquals(12, view.getJSONObject("val_lab").getInt("cpu"));

        LogEntry error = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            // null until the store's database holds records
            LogEntry[] records = new DefaultCacheStore(app).fetchRecords();
            for (LogEntry entry : records == null ? new LogEntry[0] : records) {
                if ("ga_exception".equals(entry.type)) {
                    error = entry;
                }
            }
        }
        assertNotNull(error);
        assertEquals("r_client", error.subType);
        assertEquals("sample failed", error.info);
    }
}
