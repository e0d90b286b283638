package com.meituan.crashreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.meituan.crashreporter.cache.CrashCache;
import com.meituan.crashreporter.crash.CrashRecord;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.R;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Crash reporting as MApplication.initMetrics starts it once the agreement is given: a
 * crash on a worker thread is caught and kept for upload under the app's report version (its perf
 * token), with the crash's text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCrashReportingTest {

    @Test
    public void aWorkerCrashIsKeptUnderTheAppsReportVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) app).initDeferred();

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("grab failed 42");
            }
        }, "order-worker");
        worker.start();
        worker.join();

        CrashRecord kept = null;
        for (CrashRecord record : CrashCache.queryRecent(10)) {
            if (record.log.startsWith("java.lang.IllegalStateException: grab failed 42")) {
                kept = record;
            }
        }
        assertNotNull(kept);
        assertEquals(app.getString(R.string.perf_token), kept.version);
    }
}
