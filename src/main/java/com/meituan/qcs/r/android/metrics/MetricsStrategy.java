/*
 * Decides, crash by crash, whether a report is uploaded. It first records a per-version flag in
 * default preferences when the crash message names one of several speech-library markers. It then
 * refuses the upload when remote config puts this install on the crash-upload blacklist, and
 * otherwise leaves the decision to the base limiter. shouldReport is synchronized, so crashes
 * arriving on different threads pass through it one at a time for a given instance.
 */
package com.meituan.qcs.r.android.metrics;

import android.support.annotation.NonNull;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.CrashReportLimiter;
import com.meituan.snare.ExceptionHandlerEntry;

public final class MetricsStrategy extends CrashReportLimiter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long ONE_DAY_MILLIS = 86400000;
    private static final String TAG = "MetricsStrategy";

    /**
     * The TTS flag is recorded before the blacklist check, so it is written even when the upload
     * is refused. If the install is not blacklisted, the base limiter's answer is returned
     * unchanged.
     */
    @Override // com.meituan.snare.CrashReportLimiter, com.meituan.snare.CrashStrategy
    public final synchronized boolean shouldReport(int i, Thread thread, Throwable th, @NonNull ExceptionHandlerEntry exceptionHandlerEntry) {
        Object[] objArr = {Integer.valueOf(i), thread, th, exceptionHandlerEntry};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7131d1bb02a0eb4262736fba06cd3884", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7131d1bb02a0eb4262736fba06cd3884")).booleanValue();
        }
        recordTtsInitError(th);
        if (!isInBlacklist()) {
            return super.shouldReport(i, thread, th, exceptionHandlerEntry);
        }
        return false;
    }

    private boolean isInBlacklist() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50929358bfbea512657941ffef63b53f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50929358bfbea512657941ffef63b53f")).booleanValue();
        }
        // The remote config is read on each crash rather than cached, so a blacklist change
        // applies to the next crash.
        boolean booleanValue = HornConfigFetcher.getInstance().getConfig().inCrashUploadBlacklist;
        Logger.trace(TAG, "inBlacklist:" + booleanValue);
        return booleanValue;
    }

    private boolean isClearDue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f0c152af0ef505652eced793dda01c6", 4611686018427387904L)) {
            return TimeUtils.currentTimeMillis() - PreferenceStore.getDefault().getLong("last_clear_time", 0L) > 86400000;
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f0c152af0ef505652eced793dda01c6")).booleanValue();
    }

    // Marks a TTS init failure for this version when the crash mentions a speech library
    private void recordTtsInitError(Throwable th) {
        // The throwable is read directly; a null message skips the marker scan.
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4840fec71d90f584b77a0d663dfaf97c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4840fec71d90f584b77a0d663dfaf97c");
            return;
        }
        String[] strArr = {"libbd_etts", "libBDSpeechDecoder_V1", "libbdtts", "libgnustl_shared", "baidu"};
        String message = th.getMessage();
        if (message != null) {
            // The loop bound of 5 equals the number of markers. Matching is a case-sensitive
            // substring test, and the first marker that matches ends the scan.
            int i = 0;
            while (true) {
                if (i >= 5) {
                    break;
                } else if (message.contains(strArr[i])) {
                    // The key carries the version code, so a flag set in one release does not
                    // carry over to the next; for version code 350 the key is "tts_init_error350".
                    PreferenceStore.getDefault().putBoolean("tts_init_error" + AppInfo.getVersionCode(), true);
                    break;
                } else {
                    i++;
                }
            }
        }
    }
}
