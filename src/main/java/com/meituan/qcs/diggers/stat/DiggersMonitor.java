/*
 * Static entry points for the library's self-monitoring. start() loads the monitor config and then
 * starts the periodic log-file report. Two DailyCounter fields and one TimeCounter build up counts
 * that DailyReporter drains. Each report method sends one Carrier event under the category
 * "diggers", and most of them carry a stack trace as text.
 */
package com.meituan.qcs.diggers.stat;

import android.os.SystemClock;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.diggers.DiggersUtils;
import com.meituan.qcs.diggers.stat.config.MonitorConfigHolder;

/**
 * 监控上报<br>
 * runningTime 代码运行时间<br>
 * robustMethodCount @Robust方法执行次数<br>
 * 异常上报
 */
public final class DiggersMonitor {

    /**
     * @Robust方法执行次数
     */
    private final static DailyCounter robustMethodCounter = new DailyCounter("robustMethodCount");

    /**
     * 丢弃的logs
     */
    private final static DailyCounter lostLogCounter = new DailyCounter("lostLogCount");

    // 辅助计时器
    private static class TimeCounter extends DailyCounter {
        /**
         * Set when the counter is built, so the first drain measures from class initialization.
         */
        long lastElapsed = SystemClock.elapsedRealtime();

        TimeCounter(String name) {
            super(name);
        }

        @Override
        public long drainCount() {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Each drain adds the time since the previous drain, clamped to the range 0 to 20000
            // ms. For example, drains 45 s apart add only 20000, and drains 8 s apart add 8000.
            addCount(Math.min(Math.max(0, elapsedRealtime - lastElapsed), 20 * 1000));
            lastElapsed = elapsedRealtime;
            // The clamped time is added first and then drained with the rest of the total, so it
            // is reported in this same drain.
            return super.drainCount();
        }
    }

    // 代码运行时间
    static {
        // The instance is not stored in a field. The DailyCounter constructor registers it with
        // DailyReporter, and that registration is how it gets drained.
        new TimeCounter("runningTime");
    }

    /**
     * Config init runs first because LogFileInfoReporter.start reads
     * MonitorConfigHolder.getConfig() to decide whether to run at all.
     */
    public static void start() {
        MonitorConfigHolder.init();
        LogFileInfoReporter.start();
    }

    public static void countRobustMethod() {
        robustMethodCounter.addCount(1);
    }

    /**
     * Adds the given count as is; a negative value lowers the total.
     */
    public static void countLostLogs(int count) {
        lostLogCounter.addCount(count);
    }

    public static void reportConfigParseError(final Throwable t) {
        Carrier.logEvent("diggers", "configParseError",
                DiggersUtils.stackTraceToString(t));
    }

    public static void reportFileNotFound() {
        Carrier.logEvent("diggers", "fileNotFound", "404");
    }

    public static void reportFileFormatError(final Throwable t) {
        Carrier.logEvent("diggers", "fileFormatError",
                DiggersUtils.stackTraceToString(t));
    }

    public static void reportFileIOError(final Throwable t) {
        Carrier.logEvent("diggers", "fileIOError",
                DiggersUtils.stackTraceToString(t));
    }

    public static void reportFileOperateResult(final boolean result) {
        Carrier.logEvent("diggers", "fileOperateResult", String.valueOf(result));
    }

    public static void reportThreadException(final Throwable t) {
        Carrier.logEvent("diggers", "catchThreadException",
                DiggersUtils.stackTraceToString(t));
    }

    public static void reportParcelableException(final Throwable t) {
        Carrier.logEvent("diggers", "parcelableException",
                DiggersUtils.stackTraceToString(t));
    }

    public static void reportServiceException(final Throwable t) {
        Carrier.logEvent("diggers", "serviceException",
                DiggersUtils.stackTraceToString(t));
    }

}
