package com.meituan.qcs.android.voice.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.meituan.android.common.horn.Horn;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.js.JsBridgeInitializer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The dynamic TTS priority script. The JS bridge's start registers the script, which
 * arrives through Horn; loading it runs the script's loadAllPriorityString in the JS runtime and
 * each "major-minor-level" entry becomes the priority (major x unit + minor) the app's screens ask
 * for by id. An id the script does not name keeps the caller's default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtsPriorityFetcherTest {

    @Test
    public void thePrioritiesOfTheHornScriptAnswerTheQueriesById() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        // SoLoader, which the JS runtime starts, needs the app's native library folder
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        String script = "function script_version() { return '1'; }\n"
                + "function loadAllPriorityString() { return JSON.stringify("
                + "{unit: 100, priorities: {'00022': '1-5-2', '00037': '3-6-1'}}); }";
        app.getSharedPreferences("horn_cache", Context.MODE_PRIVATE).edit()
                .putString("dynamicpriorityscript1", new JSONObject().put("ttsjscript", script).toString())
                .commit();

        // as HornInitializer does before the JS bridge starts
        Horn.init(app);
        JsBridgeInitializer.initJsBridge(app);

        TtsPriorityFetcher fetcher = TtsPriorityFetcher.getInstance();
        long deadline = System.currentTimeMillis() + 10_000;
        while (fetcher.queryPriority("00022", 101) == 101 && System.currentTimeMillis() < deadline) {
            // the bridge's start loads once; a load made before the script was in the runtime is
            // asked again, as the next start would
            if (!fetcher.loading) {
                fetcher.loadPriorities();
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(105, fetcher.queryPriority("00022", 101));
        assertEquals(306, fetcher.queryPriority("00037", 101));
        assertEquals(204, fetcher.queryPriority("00025", 204));
    }
}
