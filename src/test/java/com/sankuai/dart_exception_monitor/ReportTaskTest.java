package com.sankuai.dart_exception_monitor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.meituan.android.common.babel.BabelReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Dart exception monitor reports a Dart crash to babel: the crash text, the page it
 * happened on and the device's token reach the log server under the monitor's tag and channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        BabelReporter.customReportUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        BabelReporter.customReportUrl = null;
        server.shutdown();
    }

    @Test
    public void dartCrashReachesTheLogServerWithTokenAndPage() throws Exception {
        DartExceptionMonitor monitor = DartExceptionMonitor.getInstance().init(RuntimeEnvironment.application,
                new ExceptionMonitorConfig() {
                    @Override
                    public String getToken() {
                        return "token-7";
                    }

                    @Override
                    public String getUuid() {
                        return "uuid-7";
                    }

                    @Override
                    public boolean isAppForegroung() {
                        return true;
                    }
                });

        new ReportTask(monitor, "Null check operator used on a null value",
                Collections.singletonMap("lastPage", "workbench")).run();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        String body = gunzip(request.getBody().inputStream());
        assertTrue(body, body.contains("fe_perf_babel_public"));
        assertTrue(body, body.contains("fmp"));
        assertTrue(body, body.contains("token-7"));
        assertTrue(body, body.contains("workbench"));
        assertTrue(body, body.contains("Null check operator used on a null value"));
    }

    private static String gunzip(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(in)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = gzip.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toString("UTF-8");
    }
}
