/*
 * Decides when logs may be written and uploaded, and keeps per-day upload counters in shared
 * preferences. The constructor loads the saved counters and the mobile-data quota, then clears the
 * counters if the last reset was on another calendar day. Each successful file upload bumps the
 * counters in memory through onReportOneFileSuccess, and onReportBatchFilesOk then writes them
 * back. Callers combine isUploadAllowed, hasRemainingMobileData and isReportFileCountWithinLimit
 * to gate uploads, and isUploadAllFiles to choose how many files to send. Every method first
 * offers the call to PatchProxy and returns its result when it handles the call.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

/**
 * alog upload strategy config.
 */
public final class AlogStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long uploadIntervalMillis = 3600000L; // 1 hour

    /**
     * Fallback for isReportFileCountWithinLimit when the "alog_upload_limit" preference is
     * missing.
     */
    public static int defaultUploadLimit = 100; // 100 file count one day.
    public static int retentionDays = 30;

    /**
     * 50 * 1024 = 51200.
     */
    public static long maxUploadBytes = 50 * 1024;
    public static int maxFileCount = 100;
    public static int maxLogCount = 200;
    public static int minFileCount = 1;

    private static final String LOG_TAG = "ALogStrategy ";
    private static final String KEY_LAST_REPORT_STAMP = "locate_alog_last_report_stample";
    private static final String KEY_HAS_REPORT_DATA = "PREF_KEY_HAS_REPORT_DATA";
    private static final String KEY_HAS_REPORT_FILE_NUMBER_COUNT = "PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT";
    private static final String KEY_LAST_RESET_COUNTER_TIME = "PREF_KEY_LAST_RESET_COUNTER_TIME";

    /**
     * Time of the last successful file upload, with 0 meaning none yet; loaded from preferences
     * and saved again only by onReportBatchFilesOk.
     */
    long lastReportTimeStamp = 0;

    private Context context;
    SharedPreferences prefs;
    private boolean enableWrite = false;
    /**
     * Sum of the sizes passed to onReportOneFileSuccess over the mobile channel since the last
     * daily reset; held in memory until onReportBatchFilesOk saves it.
     */
    long hasConsumedMobileData = 0;
    /**
     * Derived in the constructor as the saved preference value times 1024.
     */
    private long mobileDataQuota = 0;
    /**
     * Files uploaded since the last daily reset, on any channel.
     */
    long hasReportFileCount = 0;
    /**
     * When resetCounterIfNewDay last cleared the counters, with 0 meaning never; it is saved as
     * soon as it changes.
     */
    private long lastResetCounterTime = 0;

    public AlogStrategy(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d91a83ed774b7dfdf95999e83bbd5605", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d91a83ed774b7dfdf95999e83bbd5605");
            return;
        }

        this.context = context;
        prefs = ListenerRegistry.getSharedPreferences(context);
        // With no saved value the quota is 2 * 128 = 256, times 1024 = 262144.
        mobileDataQuota = prefs.getLong("alog_mobile_data_volumn", 2 * 128) * 1024;
        lastResetCounterTime = prefs.getLong(KEY_LAST_RESET_COUNTER_TIME, 0);
        lastReportTimeStamp = prefs.getLong(KEY_LAST_REPORT_STAMP, 0);
        hasReportFileCount = prefs.getLong(KEY_HAS_REPORT_FILE_NUMBER_COUNT, 0);
        hasConsumedMobileData = prefs.getLong(KEY_HAS_REPORT_DATA, 0);
        // Runs after the saved counters are loaded, so a new day clears the loaded values and
        // writes the zeros back.
        resetCounterIfNewDay();
        LogUtils.d(LOG_TAG + "init result:" + this.toString());
    }

    /**
     * 每天0点，重置计数。当过了新的一天就重置
     * 有环境时才执行
     */
    public void resetCounterIfNewDay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b14a0c0350df7da297379f5ae5ae1082", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b14a0c0350df7da297379f5ae5ae1082");
            return;
        }
        if (context == null || prefs == null) {
            return;
        }
        // 过了24小时 或者 过了新的一天
        try {
            // A stored time of 0 never counts as the same day, so the first run always resets and
            // records a reset time.
            if (isSameDay(lastResetCounterTime)) {
                return;
            }

        } catch (Throwable e) {
            // long to data 转化时异常
            // 万一发生问题，仍然采用时间间隔为准
            if (System.currentTimeMillis() - lastResetCounterTime < 86400000L) {
                return;
            }
        }
        LogUtils.d(LOG_TAG + "is new day,reset counter");
        // lastReportTimeStamp is left alone, so the hourly upload gap still holds across midnight.
        hasConsumedMobileData = 0;
        hasReportFileCount = 0;
        lastResetCounterTime = System.currentTimeMillis();
        prefs.edit().putLong(KEY_HAS_REPORT_DATA, hasConsumedMobileData)
                .putLong(KEY_HAS_REPORT_FILE_NUMBER_COUNT, hasReportFileCount)
                .putLong(KEY_LAST_RESET_COUNTER_TIME, lastResetCounterTime)
                .apply();

    }

    public boolean isUploadAllowed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f38783856af97e78ad872e327896706d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f38783856af97e78ad872e327896706d");
        }
        // A forced upload skips both the "enable_alog_upload" switch and the hourly gap; the quota
        // and file-count checks are separate methods the caller must apply.
        if (Alog.forceUpload) {
            return true;
        }
        return isUploadEnabled() && isUploadTimeGapLongEnough();
    }

    /**
     * Whether every file is to go up, not only the ones past the size limit: when an upload is
     * forced, or when nothing went up for a day.
     */
    public boolean isUploadAllFiles() {
        // With no upload yet, lastReportTimeStamp is 0, so the gap is the whole current time and
        // every file is sent.
        return Alog.forceUpload || System.currentTimeMillis() - lastReportTimeStamp > 86400000L;
    }

    private boolean isUploadTimeGapLongEnough() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0e39a2957a82a37bac3cfb12b66252d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0e39a2957a82a37bac3cfb12b66252d");
        }
        // Strictly greater: with the default 3600000 ms, an upload exactly one hour after the last
        // is still refused.
        boolean result = System.currentTimeMillis() - lastReportTimeStamp > uploadIntervalMillis;
        LogUtils.d(LOG_TAG + "isUploadTimeGapLongEnough " + result);
        return result;
    }

    /**
     * @return enabled
     */
    public boolean isWriteEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9b6dff83a70001b33ce1b923c5cd4ad", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9b6dff83a70001b33ce1b923c5cd4ad");
        }
        if(prefs == null) {
            return false;
        }
        // Read from preferences on each call, so a changed "enable_alog_write" flag takes effect
        // at once; a missing key means writing is on.
        enableWrite = prefs.getBoolean("enable_alog_write", true);
        return enableWrite;
    }

    /**
     * @return true 表示可以上传
     */
    private boolean isUploadEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96c7e93907e1e5e21004b5c7f2960235", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96c7e93907e1e5e21004b5c7f2960235");
        }
        if(prefs == null) {
            return false;
        }
        // A missing key means uploading is on; with no preferences it is off.
        return prefs.getBoolean("enable_alog_upload", true);
    }

    public boolean hasRemainingMobileData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30c9b9eff10ba57917c18d8c654bfbac", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30c9b9eff10ba57917c18d8c654bfbac");
        }
        LogUtils.d(LOG_TAG + "configed data:" + mobileDataQuota + " has consume:" + hasConsumedMobileData);
        // Strict compare: once the consumed total reaches the quota, e.g. 262144 of 262144, no
        // more mobile uploads are allowed until the daily reset.
        return hasConsumedMobileData < mobileDataQuota;
    }

    public boolean isReportFileCountWithinLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab4319b4c78669f4ef4b097a631bf6c3", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab4319b4c78669f4ef4b097a631bf6c3");
        }
        // Read on every call, so a changed limit applies without rebuilding this object.
        int configLimit = prefs.getInt("alog_upload_limit", defaultUploadLimit);
        LogUtils.d(LOG_TAG + "report file count:" + hasReportFileCount + " limit:" + configLimit);
        // Uses < so no more files than the limit can be reported before this returns false, e.g.
        // limit 100 allows at most 100 files.
        return hasReportFileCount < configLimit;
    }

    /**
     * 上传文件成功
     *
     * @param size 上传的文件大小
     * @param isMobileData true 表示数据通道
     */
    public void onReportOneFileSuccess(long size, boolean isMobileData) {
        if (PatchProxy.isSupport(new Object[]{new Long(size), new Byte(isMobileData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "922ae38a74843e74e7e672141ab95397", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(size), new Byte(isMobileData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "922ae38a74843e74e7e672141ab95397");
            return;
        }
        LogUtils.d(LOG_TAG + "onReportOneFileSuccess");
        // Only memory changes here; onReportBatchFilesOk must follow to keep the counts across
        // restarts.
        lastReportTimeStamp = System.currentTimeMillis();
        // Counts every successful file, while only mobile-channel uploads add to the data total.
        hasReportFileCount += 1;
        if (isMobileData) {
            hasConsumedMobileData += size;
            LogUtils.d(LOG_TAG + "mHasConsumeMobileDataSize " + hasConsumedMobileData);
        }
    }

    /**
     * 上传全部成功
     */
    public void onReportBatchFilesOk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "681ce4f8b293443cc5a0db5966e472f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "681ce4f8b293443cc5a0db5966e472f6");
            return;
        }
        LogUtils.d(LOG_TAG + "onReportBatchFilesOK" + this.toString());
        // apply() writes the three values in the background, and this in-memory state is used
        // right away.
        prefs.edit().putLong(KEY_HAS_REPORT_DATA, hasConsumedMobileData)
                .putLong(KEY_HAS_REPORT_FILE_NUMBER_COUNT, hasReportFileCount)
                .putLong(KEY_LAST_REPORT_STAMP, lastReportTimeStamp)
                .apply();

    }

    /**
     * 是否同一天
     *
     * @param timeStampMs
     * @return true 是同一天 false 是其他日期
     */
    private static boolean isSameDay(long timeStampMs) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeStampMs)}, null, changeQuickRedirect, true, "fcca7b52143640b45dfee8270e01de7a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Long(timeStampMs)}, null, changeQuickRedirect, true, "fcca7b52143640b45dfee8270e01de7a");
        }
        // 0 is the "never" marker and is never treated as today.
        if (timeStampMs == 0) {
            return false;
        }
        // Both calendars use the default time zone and locale, so the day boundary is local
        // midnight.
        Calendar now = Calendar.getInstance();
        int unitDay1 = now.get(Calendar.DAY_OF_YEAR);
        Calendar lastCalender = Calendar.getInstance();
        lastCalender.setTimeInMillis(timeStampMs);
        int unitDay2 = lastCalender.get(Calendar.DAY_OF_YEAR);
        // Day of year alone repeats each year, so the year must match too: today at 10:00 and a
        // time one year earlier at 10:00 share the day number but not the year.
        return unitDay1 == unitDay2 && now.get(Calendar.YEAR) == lastCalender.get(Calendar.YEAR);
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1648f26bb1d506699d1c87e31db09f8a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1648f26bb1d506699d1c87e31db09f8a");
        }
        // Used by the constructor and onReportBatchFilesOk in their debug logs; the quota is not
        // included.
        return "ALogStrategy{" +
                "mLastReportTimeStample=" + lastReportTimeStamp +
                ", mHasConsumeMobileDataSize=" + hasConsumedMobileData +
                ", mHasReportFileNumber=" + hasReportFileCount +
                ", mLastTimeResetCounter=" + lastResetCounterTime +
                '}';
    }
}
