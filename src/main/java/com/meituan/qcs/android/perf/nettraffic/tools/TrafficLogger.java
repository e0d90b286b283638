/*
 * Logging entry points for daily traffic and session data whose bodies do no work, so calls
 * produce no output and leave their arguments untouched. Only reset consults PatchProxy, and it
 * does nothing more when no redirect takes the call.
 */
package com.meituan.qcs.android.perf.nettraffic.tools;

import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;
import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 流量日志输出，各方法均为空实现
 */
public final class TrafficLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "net-traffic";

    public static void reset(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When isSupport reports true, the call is handed to accessDispatch; otherwise the method
        // returns with no effect.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "18cd0b83f63c300abf3f54df9b81934f", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "18cd0b83f63c300abf3f54df9b81934f");
        }
    }

    public static void logTraffic(String msg, DailyTraffic dailyTraffic) {
    }

    public static void logSession(String msg, TrafficNode traffic) {
    }

    public static void logMessage(String msg) {
    }
}
