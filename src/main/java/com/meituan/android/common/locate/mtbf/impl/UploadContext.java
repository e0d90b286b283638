/*
 * Gates the upload of one data item behind a per-day quota kept in SharedPreferences. The
 * constructor reads the limit, the count already sent today and the last report stamp from the
 * prefs. execute resets the count when the stamp is not from the current calendar day. It then
 * calls the bound Uploader only while the count is below the limit, storing the new count and
 * stamp after each successful upload. bind or setUploader must supply the Uploader before execute,
 * otherwise execute logs and returns false.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.mtbf.spec.ReportContext;
import com.meituan.android.common.locate.mtbf.spec.Uploader;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public class UploadContext<Data> implements ReportContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String HAS_REPORT_TIME_KEY = "has_report_time";
    /**
     * Pref key spelled as stored; renaming it would lose the saved stamp.
     */
    public static final String LAST_REPORT_STAMP_KEY = "last_report_stample";
    public Uploader uploader;
    private Data data;
    private SharedPreferences prefs;
    private long lastReportStamp = 0;
    private int reportedCount = 0;
    /**
     * Read from "crash_upload_limit", defaulting to 5 and capped at 50; a stored 80 becomes 50.
     */
    private int reportLimit;
    private static final String LOG_TAG = "UploadContext>";

    public UploadContext(Data data, SharedPreferences sharedPreferences) {
        Object[] args = {data, sharedPreferences};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "af3644d4666a61c357868d1d586e2dbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "af3644d4666a61c357868d1d586e2dbb");
            return;
        }
        this.data = data;
        this.prefs = sharedPreferences;
        this.reportLimit = this.prefs.getInt("crash_upload_limit", 5);
        if (this.reportLimit > 50) {
            this.reportLimit = 50;
        }
        this.reportedCount = this.prefs.getInt(HAS_REPORT_TIME_KEY, 0);
        this.lastReportStamp = this.prefs.getLong(LAST_REPORT_STAMP_KEY, 0L);
    }

    /**
     * True only when timestamp falls on the same day of year in the same year as now, in the
     * device's default time zone.
     */
    private boolean isSameDay(long timestamp) {
        Object[] args = {Long.valueOf(timestamp)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2614904b23a0fab65acf7f63f32e4b2c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "2614904b23a0fab65acf7f63f32e4b2c")).booleanValue();
        } else if (timestamp == 0) {
            return false;
        } else {
            try {
                // compares day of year and year
                Calendar instance = Calendar.getInstance();
                int today = instance.get(6);
                int thisYear = instance.get(1);
                Calendar instance2 = Calendar.getInstance();
                instance2.setTimeInMillis(timestamp);
                int day = instance2.get(6);
                int year = instance2.get(1);
                if (thisYear != year || today != day) {
                    return false;
                }
                return true;
            } catch (Throwable th) {
                LogUtils.log(UploadContext.class, th);
                return false;
            }
        }
    }

    @Override
    public final void bind(Object obj) {
        this.uploader = (Uploader) obj;
    }

    @Override
    public final boolean execute() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6307b949827965a92108957fe5406f97", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "6307b949827965a92108957fe5406f97")).booleanValue();
        }
        // On the first run (stamp 0) or the first call on a new day, the count goes back to 0. The
        // stamp is set to now even if no upload follows, so later calls that day keep the count.
        if (!isSameDay(this.lastReportStamp)) {
            LogUtils.d("UploadContext>The time of the last report is not today");
            this.reportedCount = 0;
            this.prefs.edit().putInt(HAS_REPORT_TIME_KEY, this.reportedCount).apply();
            this.lastReportStamp = System.currentTimeMillis();
            this.prefs.edit().putLong(LAST_REPORT_STAMP_KEY, this.lastReportStamp).apply();
        }
        // With limit 5 and count 5 on the same day, nothing is uploaded until the date changes.
        if (this.reportedCount < this.reportLimit) {
            Uploader boundUploader = this.uploader;
            if (boundUploader == null) {
                LogUtils.d("UploadContext>Network interface not found");
            } else if (boundUploader.upload(this.data).getSuccess()) {
                this.reportedCount++;
                this.prefs.edit().putInt(HAS_REPORT_TIME_KEY, this.reportedCount).apply();
                this.prefs.edit().putLong(LAST_REPORT_STAMP_KEY, System.currentTimeMillis()).apply();
                return true;
            }
            return false;
        }
        LogUtils.d("UploadContext>transmitted crash number has reached limit");
        return false;
    }

    /**
     * Same effect as bind, with a typed parameter.
     */
    public final void setUploader(Uploader uploader) {
        this.uploader = uploader;
    }
}
