/*
 * Stores one Log through LogConfig's cache, reads the cached entries back, has LogConvertor
 * regroup them into upload bodies, and deletes the entry by its id. The count is checked before
 * and after the deletion. Each upload body is keyed by a JSON array. Its first group must carry
 * the report channel as category, the token under env, and the log's type and value.
 */
package com.meituan.android.common.kitefly;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.Map;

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
        // deleteLog takes the id as a string, so the numeric id of the rebuilt entry is converted
        // first. After deletion, both the counter and the cached map are expected to be empty.
        cache.deleteLog(String.valueOf(entry.id));
        assertEquals(0, cache.getCachedLogCount().get());
        assertEquals(0, cache.getCachedLogs().size());
    }
}
