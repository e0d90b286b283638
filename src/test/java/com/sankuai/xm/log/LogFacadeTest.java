package com.sankuai.xm.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.network.setting.EnvType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * IM log: once the IM client is set up its log lines land in the SDK log files (which
 * the dev tools export); lines below the set level are dropped unless in debug mode, and the dev
 * tools' logcat switch keeps the lines out of logcat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogFacadeTest {
    private static final String TAG = "XmLogFacadeTest";

    @After
    public void tearDown() {
        LogFacade.setLogcatEnabled(true);
        LogFacade.setDebugMode(false);
        LogFacade.setLevel(Log.VERBOSE);
    }

    private static List<String> logcat() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void levelDebugModeAndLogcatSwitchDecideWhatReachesLogcat() {
        LogFacade.setLevel(Log.WARN);
        LogFacade.logInfo(TAG, "dropped %d", 1);
        LogFacade.logWarn(TAG, "kept %d", 2);
        LogFacade.setDebugMode(true);
        LogFacade.logDebug(TAG, "debug mode %d", 3);
        assertEquals("[kept 2, debug mode 3]", logcat().toString());

        LogFacade.setLogcatEnabled(false);
        LogFacade.logError(TAG, "switched off %d", 4);
        assertEquals(2, logcat().size());
    }

    @Test
    public void afterImSetupTheLinesLandInTheSdkLogFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IMClient.getInstance().init(app, (short) 48, EnvType.ENV_TEST);
        File folder = new File(LogFacade.getLogPath());
        assertEquals("xm_sdk_log", folder.getName());

        LogFacade.logInfo(TAG, "first line %d", 1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        LogFacade.logInfo(TAG, "second line %d", 2);
        String written = "";
        long deadline = System.currentTimeMillis() + 5000;
        while (!written.contains("second line 2") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            StringBuilder all = new StringBuilder();
            File[] files = folder.listFiles();
            for (File file : files == null ? new File[0] : files) {
                all.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
            written = all.toString();
        }
        assertTrue(written, written.contains("I " + TAG + " first line 1") && written.contains("I " + TAG + " second line 2"));
    }
}
