/*
 * Checks the shared Logger's level filter and its logcat adapter, reading back what reached logcat
 * by tag through Robolectric's ShadowLog.
 */
package com.meituan.qcs.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.meituan.qcs.logger.impl.logcat.LogcatLogger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoggerTest {

    @After
    public void tearDown() {
        // Logger.getInstance() is shared by every test in the run, so added adapters and a raised
        // level would otherwise carry into the next test.
        Logger.getInstance().removeAllAdapters();
        Logger.getInstance().setLevel(Level.DEBUG);
    }

    @Test
    public void recordsAtOrAboveTheLevelReachLogcat() throws Exception {
        LogcatLogger logcat = new LogcatLogger();
        // The second test leaves this call out and expects no output, so what reaches logcat here
        // depends on flush() being called before the adapter is added.
        logcat.flush();
        Logger.getInstance().addAdapter(logcat);
        Logger.getInstance().setLevel(Level.INFO);

        Logger.debug("LoggerTest", "below the level");
        Logger.warn("LoggerTest", "at warn");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LoggerTest");
        // With the level at INFO the debug line is dropped and only the warn line gets through,
        // which gives one entry of type WARN.
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("at warn", logs.get(0).msg);
    }

    @Test
    public void closedLogcatAdapterWritesNothing() throws Exception {
        LogcatLogger logcat = new LogcatLogger();
        Logger.getInstance().addAdapter(logcat);

        Logger.error("LoggerTest", "not opened");

        assertTrue(ShadowLog.getLogsForTag("LoggerTest").isEmpty());
    }
}
