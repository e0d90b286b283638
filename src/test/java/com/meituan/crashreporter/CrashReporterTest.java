package com.meituan.crashreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.crashreporter.cache.CrashCache;
import com.meituan.crashreporter.crash.CrashRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Crash reporting as MApplication.initMetrics starts it: an uncaught exception on any thread is caught
 * by the crash catcher and kept in the crash cache for upload, with the app's report version; the
 * default strategy lets at most five crashes a day through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReporterTest {

    private static void crashOnAWorkerThread(final String message) throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException(message);
            }
        }, "order-worker");
        worker.start();
        worker.join();
    }

    @Test
    public void uncaughtCrashesAreKeptForUploadAtMostFiveADay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashReporter.getInstance().init(app, new CrashReporterConfig() {
            @Override
            public String getReportKey() {
                return "report-key";
            }

            @Override
            public String getReportVersion() {
                return "2.5.32";
            }
        });

        for (int i = 1; i <= 6; i++) {
            crashOnAWorkerThread("grab failed " + i);
        }

        List<CrashRecord> records = CrashCache.queryRecent(10);
        assertEquals(5, records.size());
        assertTrue(records.get(0).log, records.get(0).log.startsWith("java.lang.IllegalStateException: grab failed 5"));
        assertEquals("2.5.32", records.get(0).version);
    }
}
