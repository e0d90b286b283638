/*
 * Periodically reports the state of the on-disk event logs as one analytics event. start() reads
 * the monitor config once and, when enabled, schedules reportIfDue every two hours on a shared
 * executor. reportIfDue keeps the last report time in shared preferences and calls
 * reportLogFileInfo once the configured interval has passed. reportLogFileInfo collects disk and
 * per-file statistics from LogFileUtils and sends them as JSON through Carrier.
 */
package com.meituan.qcs.diggers.stat;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.diggers.DiggersManager;
import com.meituan.qcs.diggers.stat.config.Config;
import com.meituan.qcs.diggers.stat.config.MonitorConfigHolder;
import com.meituan.qcs.diggers.util.LogFileUtils;
import com.meituan.qcs.diggers.util.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class LogFileInfoReporter {

    private static long reportIntervalMillis = TimeUnit.HOURS.toMillis(6);
    private static volatile boolean started = false;

    public synchronized static void start() {
        if (started) {
            return;
        }
        Config config = MonitorConfigHolder.getConfig().logFileInfoReporterConfig;
        if (!config.enable) {
            return;
        }
        // Set only after the enable check, so when the config is disabled a later call reads the
        // config again.
        started = true;
        // The config interval is taken as milliseconds and floored at three hours. With the
        // two-hour check, a three-hour interval reports every four hours: at 0h the time is
        // stored, 2h skips, 4h reports, 6h skips and 8h reports.
        reportIntervalMillis = Math.max(config.interval, TimeUnit.HOURS.toMillis(3));

        ThreadUtils.getExecutor().scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                reportIfDue();
            }
        }, 0, TimeUnit.HOURS.toMillis(2), TimeUnit.MILLISECONDS);
    }

    private static void reportIfDue() {
        SharedPreferences prefs = MonitorDataPrefs.getInstance();
        long curTime = TimeUtils.currentTimeMillis();
        long latestReportTime = prefs.getLong("latestLogFileReportTime", 0);
        // A stored 0 means no check has run yet. That first check only records the time, so
        // nothing is reported until one interval after the first start.
        if (latestReportTime > 0 && curTime - latestReportTime >= reportIntervalMillis) {
            reportLogFileInfo();
        } else if (latestReportTime > 0) {
            return;
        }
        // Written on the first check and after each report, so the condition compares against the
        // last report.
        prefs.edit().putLong("latestLogFileReportTime", curTime).apply();
    }

    private static void reportLogFileInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("diskFreeSpace", LogFileUtils.getFreeSpace2());

        LogFileUtils.DiggersFileInfo logFileInfo = LogFileUtils.getDiggersFileInfo();
        jsonObject.addProperty("totalFileSize", logFileInfo.totalFileSize);
        jsonObject.addProperty("totalLogDuration", logFileInfo.totalLogDuration);
        jsonObject.addProperty("totalLogCount", logFileInfo.totalLogCount);
        jsonObject.addProperty("minTimestamp", logFileInfo.minTimestamp);
        jsonObject.addProperty("maxTimestamp", logFileInfo.maxTimestamp);
        // The range keys are omitted when no file produced a valid start and end.
        if (logFileInfo.itemFileTimeRanges.size() > 0) {
            JsonArray timestampRangeArray = new JsonArray();
            JsonArray formattedTimestampRangeArray = new JsonArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

            for (long[] fileTimeRange : logFileInfo.itemFileTimeRanges) {
                timestampRangeArray.add(fileTimeRange[0] + ">>" + fileTimeRange[1]);
                formattedTimestampRangeArray.add(format.format(new Date(fileTimeRange[0])) + ">>" + format.format(new Date(fileTimeRange[1])));
            }
            jsonObject.add("itemFileTimeRangeArray", timestampRangeArray);
            jsonObject.add("itemFileFormattedTimeRangeArray", formattedTimestampRangeArray);
        }
        Carrier.logEvent("diggers", "logFileInfo", jsonObject.toString());
    }

    /**
     * Runs on the caller's thread and leaves the stored report time unchanged, so the schedule is
     * unaffected.
     */
    public static void reportNow() {
        if (!DiggersManager.getInstance().environment.debug) {
            throw new RuntimeException("Only allowed in debug mode!");
        }
        reportLogFileInfo();
    }
}
