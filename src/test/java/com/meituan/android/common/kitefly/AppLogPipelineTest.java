package com.meituan.android.common.kitefly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseArray;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.holmes.bean.Record;
import com.meituan.android.common.holmes.bean.TraceRecord;
import com.meituan.android.common.holmes.cloner.ObjectCloner;
import com.meituan.android.common.holmes.cloner.PathCloner;
import com.meituan.android.common.holmes.db.TraceLogDao;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.sankuai.ehcore.tools.EhDebugLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The babel/kitefly log pipeline as the app's start sets it up (MApplication.initKnb2 starts
 * EhCore, whose logger starts babel): a report is kept in the kitefly cache and goes to the log
 * server, gzip-compressed, when the app goes to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogPipelineTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":0,\"received\":" + request.getBodySize() + "}");
            }
        });
        server.start();
        BabelReporter.customReportUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        BabelReporter.customReportUrl = null;
        server.shutdown();
    }

    @Test
    public void aReportReachesTheLogServerWhenTheAppGoesToTheBackground() throws Exception {
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) RuntimeEnvironment.getApplication()).initDeferred();

        EhDebugLogger.report("eh_render", "eh_fmp", Collections.<String, Object>singletonMap("page", "workbench"));
        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        String body = null;
        for (RecordedRequest request; body == null && (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            String text = gunzip(request.getBody().inputStream());
            if (text.contains("eh_fmp")) {
                body = text;
            }
        }
        assertNotNull(body);
        assertTrue(body, body.contains("eh_render") && body.contains("workbench"));
    }

    @Test
    public void anUploadTheServerAcceptsIsASuccess() {
        TimedSwitch result = new LogUploader(RuntimeEnvironment.getApplication(), null)
                .uploadLog("[{\"category\":\"eh_render\",\"env\":{},\"logs\":[{\"type\":\"eh_fmp\"}]}]");

        assertNotNull(result);
        assertTrue(result.enabled);
    }

    @Test
    public void aHolmesDumpOfASparseArrayKeepsItsKeysAndValues() throws Exception {
        SparseArray<String> views = new SparseArray<>();
        views.put(5, "five");
        views.put(9, "nine");

        Map<?, ?> dump = (Map<?, ?>) ObjectCloner.cloneValue(views).payload;

        assertEquals(new HashSet<>(Arrays.asList(5, 9)), dump.keySet());
        assertEquals("nine", ((Record) dump.get(9)).payload);
    }

    @Test
    public void aHolmesCopyOfATreeMapKeepsItsOrder() {
        TreeMap<String, String> newestFirst = new TreeMap<>(Collections.<String>reverseOrder());
        newestFirst.put("2020", "old");
        newestFirst.put("2024", "new");

        TreeMap<?, ?> copy = (TreeMap<?, ?>) PathCloner.deepCopy(newestFirst);

        assertEquals("2024", copy.firstKey());
    }

    @Test
    public void aStoredTraceIsFoundByItsProcess() {
        TraceLogDao dao = new TraceLogDao(RuntimeEnvironment.getApplication());
        dao.insert(new TraceRecord(1L, "m1", 4242, 7L, "main", "1.0", 1000L));

        List<TraceRecord> found = dao.queryRecentByProcess(4242, 10);

        assertEquals(1, found.size());
        assertEquals("1.0", found.get(0).versionName);
    }

    private static String gunzip(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream gzip = new GZIPInputStream(in)) {
            byte[] buf = new byte[1024];
            for (int n; (n = gzip.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (java.io.IOException notGzip) {
            return "";
        }
        return out.toString("UTF-8");
    }
}
