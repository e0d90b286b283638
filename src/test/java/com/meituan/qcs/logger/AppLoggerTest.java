package com.meituan.qcs.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.dianping.networklog.LogUtils2;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The app logger as MApplication.initLogger sets it up once the agreement is given: trace
 * and error lines, formatted with tag, time and level, reach today's network log file through the
 * Logan adapter, other levels are dropped, and each page start and stop is logged.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {

    @Test
    public void traceLinesAndPageStartsReachTodaysLogFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) RuntimeEnvironment.getApplication()).initDeferred();

        Logger.trace("GrabOrder", "grab sent 42");
        Logger.info("GrabOrder", "not kept");
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        Logger.getInstance().flush();

        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "networklog_v3" + File.separator + LogUtils2.getTodayMillis());
        String all = "";
        long deadline = System.currentTimeMillis() + 10000;
        while (!all.contains("[TRACE] activity stopped") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            // each record is a JSON line whose "c" is the text the adapter wrote
            List<String> texts = new ArrayList<>();
            for (String line : file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : texts) {
                if (line.endsWith("}")) {
                    texts.add(new JSONObject(line).getString("c"));
                }
            }
            all = String.join("\n", texts);
        }
        assertTrue(all.contains("Activity") && all.contains("[TRACE] activity stopped"));
        assertTrue(all.matches("(?s).*GrabOrder \\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}:\\d{3} \\[TRACE\\] grab sent 42 .*"));
        assertTrue(all.matches("(?s).*Activity \\S+ \\S+ \\[TRACE\\] activity started .*"));
        assertFalse(all.contains("not kept"));
    }
}
