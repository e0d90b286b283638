package com.meituan.android.common.locate.provider;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the SDK's failure reports by message and writes each one, with its code and count, to the
 * SDK's event log.
 */
public final class ReportLogger {
    private static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();

    private ReportLogger() {
    }

    public static void log(String message, int code) {
        report(message, code);
    }

    public static void report(String message, int code) {
        if (message == null) {
            return;
        }
        AtomicInteger count = COUNTS.get(message);
        if (count == null) {
            COUNTS.put(message, count = new AtomicInteger());
        }
        int n = count.incrementAndGet();
        LogUtils.d("ReportLogger " + message + " code:" + code + " count:" + n);
        try {
            Alog.logEvent("ReportLogger", message + " code:" + code + " count:" + n);
        } catch (Throwable t) {
            LogUtils.log(t);
        }
    }

    /** How often this message was reported. */
    public static int count(String message) {
        AtomicInteger count = message == null ? null : COUNTS.get(message);
        return count == null ? 0 : count.get();
    }
}
