package com.sankuai.xm.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job #135 (IM log): lines below the set level are dropped unless in debug mode, and the dev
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
}
