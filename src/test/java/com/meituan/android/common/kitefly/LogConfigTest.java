package com.meituan.android.common.kitefly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogConfigTest {

    /** A cached log comes back under a header that LogConvertor turns into an upload body, and goes once deleted. */
    @Test
    public void cachedLogIsRebuiltForUploadAndDeletedById() throws Exception {
        Context context = RuntimeEnvironment.application;
        LogConfig cache = new LogConfig(context);
        Log log = new Log.a_2("pay_fail").c("timeout").a();
        log.token = "tok1";
        log.reportChannel = "driver_perf";
        log.value = 3.0;

        assertEquals(true, cache.reportLog(log));
        assertEquals(1, cache.getCachedLogCount().get());

        Map<String, List<CacheLog>> cached = cache.getCachedLogs();
        Map<String, List<CacheLog>> bodies = LogConvertor.rebuildCacheLogs(context, cached);
        assertEquals(1, bodies.size());
        JSONObject group = new JSONArray(bodies.keySet().iterator().next()).getJSONObject(0);
        assertEquals("driver_perf", group.getString("category"));
        assertEquals("tok1", group.getJSONObject("env").getString("token"));
        JSONObject item = group.getJSONArray("logs").getJSONObject(0);
        assertEquals("pay_fail", item.getString("type"));
        assertEquals(3.0, item.getDouble("value"), 0);

        CacheLog entry = bodies.values().iterator().next().get(0);
        cache.deleteLog(String.valueOf(entry.id));
        assertEquals(0, cache.getCachedLogCount().get());
        assertEquals(0, cache.getCachedLogs().size());
    }

    /** A log without options is still stored with its type and time. */
    @Test
    public void logWithoutOptionsKeepsItsTypeInTheLocalRecord() throws Exception {
        Log log = new Log.a_2("pay_fail").c("timeout").a();
        log.option = null;

        JSONObject record = new JSONObject(LogConvertor.buildLocalLogJson(RuntimeEnvironment.application, log));
        assertEquals("pay_fail", record.getString("type"));
        assertTrue(record.has("ts"));
    }

    /** A log whose report fails does not stop the logs queued after it. */
    @Test
    public void throttlerGoesOnAfterAFailedReport() throws Exception {
        Context context = RuntimeEnvironment.application;
        final List<String> reported = new CopyOnWriteArrayList<>();
        Throttler throttler = new Throttler(context, new LogProcessor(context, new LogConfig(context), null) {
            @Override
            public boolean reportLog(Log log) {
                if ("first".equals(log.tag)) {
                    throw new IllegalStateException("report failed");
                }
                reported.add(log.tag);
                return true;
            }
        });
        throttler.log(new Log.a_2("first").a());
        throttler.log(new Log.a_2("second").a());

        long deadline = System.currentTimeMillis() + 10_000;
        while (reported.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(Collections.singletonList("second"), reported);
    }

    /** Within one hour ten catchexception logs pass and the rest are blocked. */
    @Test
    public void tenCatchexceptionLogsPassPerHour() {
        Context context = RuntimeEnvironment.application;
        new File(context.getCacheDir() + "/kitefly", "catchexception_last_report").delete();
        Throttler throttler = new Throttler(context, new LogProcessor(context, new LogConfig(context), null));
        int passed = 0;
        for (int i = 0; i < 12; i++) {
            if (!throttler.isBlocked("catchexception")) {
                passed++;
            }
        }
        assertEquals(10, passed);
    }
}
