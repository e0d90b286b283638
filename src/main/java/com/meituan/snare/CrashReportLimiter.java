/*
 * Decides, per handler, whether a crash may be reported, allowing up to five reports per crash
 * type within a one-day window. The window opens at the first report after the previous window has
 * ended. State lives in a SharedPreferences file named after the handler, holding the window start
 * time and one count per crash type. A summary of what the decision saw is written into the
 * handler's strategyInfo, which ExceptionHandlerManager then extends and passes into CrashReport.
 */
package com.meituan.snare;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Crash上报默认策略 {@link CrashStrategy}. 默认1天最多报5次.
 * <p/>
 */
public class CrashReportLimiter implements CrashStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int MAX_REPORTS_PER_PERIOD = 5;
    private static final long ONE_DAY_MILLIS = 1000 * 3600 * 24;
    private static final String STRATEGY_PREFIX = "snareStrategy";
    private static final String JAVA_COUNT_KEY = "java_crash_report_count";
    private static final String JNI_COUNT_KEY = "jni_crash_report_count";
    private static final String ANR_COUNT_KEY = "anr_crash_report_count";


    /**
     * Synchronized so that two crashes cannot interleave their reads and commits of the same
     * counts. Example: the base time was set 2 hours ago and the JAVA count is 4; elapsed is under
     * a day and 4 < 5, so the count becomes 5. A sixth JAVA crash in that window returns false.
     * With no stored base time, elapsed equals the current epoch millis, so the first call opens a
     * window. A zero or negative elapsed value, or one of a day or more, restarts the window,
     * clears all three counts and sets this type's count to 1.
     */
    @Override
    public synchronized boolean shouldReport(int type, Thread t, Throwable e, @NonNull ExceptionHandlerEntry handlerEntry) {
        Object[] args = {type, t, e, handlerEntry};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "170f7c0a8fa995c569e24a1d2002bb36", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "170f7c0a8fa995c569e24a1d2002bb36");
        }
        StringBuilder strategyInfo = new StringBuilder();
        try {
            strategyInfo.append("type:").append(type).append(";");

            // One preference file per handler name, so handlers that share a name also share
            // counts.
            SharedPreferences prefs = handlerEntry.context.getSharedPreferences(STRATEGY_PREFIX + "_" + handlerEntry.handlerName, Context.MODE_PRIVATE);
            String countKey = getCountKey(type);
            // Types with no count key are not reported. The type is still recorded in strategyInfo
            // through the finally block.
            if (TextUtils.isEmpty(countKey))
                return false;
            long curTime = System.currentTimeMillis();
            long elapsedTime = curTime
                    - prefs.getLong("baseCrashReportTime", 0);
            int count = prefs.getInt(countKey, 0);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            strategyInfo.append("time:").append(elapsedTime).append(";");
            strategyInfo.append("count:").append(count).append(";");
            strategyInfo.append("handler:").append(handlerEntry.handlerName).append("[").append(handlerEntry).append("]").append(";");
            if (elapsedTime > 0 && elapsedTime < ONE_DAY_MILLIS) {
                if (count >= MAX_REPORTS_PER_PERIOD)
                    return false;
                prefsEditor.putInt(countKey, ++count);
            } else {
                prefsEditor.putLong("baseCrashReportTime", curTime);
                prefsEditor.putInt(JAVA_COUNT_KEY, 0);
                prefsEditor.putInt(JNI_COUNT_KEY, 0);
                prefsEditor.putInt(ANR_COUNT_KEY, 0);
                prefsEditor.putInt(countKey, 1);
            }
            // Reporting is allowed only if the commit succeeds, so a failed write also suppresses
            // the report.
            return prefsEditor.commit();
        } finally {
            // Runs on every exit from the try block, including the early false returns, so the
            // handler carries what the decision saw.
            handlerEntry.strategyInfo.set(strategyInfo.toString());
        }
    }

    /**
     * Maps a CrashReport type code to its count key and returns null for any other value.
     */
    private static String getCountKey(int type) {
        Object[] args = {type};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "86d16bb21c304139bbb17d11c868a9d4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "86d16bb21c304139bbb17d11c868a9d4");
        }
        String countKey = null;
        switch (type) {
            case CrashReport.TYPE_JAVA:
                countKey = JAVA_COUNT_KEY;
                break;
            case CrashReport.TYPE_JNI:
                countKey = JNI_COUNT_KEY;
                break;
            case CrashReport.TYPE_ANR:
                countKey = ANR_COUNT_KEY;
                break;
            default:
                break;
        }
        return countKey;
    }


}
