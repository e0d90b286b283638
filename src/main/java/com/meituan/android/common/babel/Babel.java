package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.kitefly.LogConfig;
import com.meituan.android.common.kitefly.LogProcessor;
import com.meituan.android.common.kitefly.LogReporter;
import com.meituan.android.common.kitefly.LogUploader;

import java.util.Map;

/**
 * The reporting entry point: {@link #init(Context)} sets up the kitefly pipeline once per process,
 * and the log/logRT calls hand it one entry each, log batched with the next upload, logRT sent at once.
 * Entries handed in before set-up are dropped.
 */
public final class Babel {

    private static volatile LogProcessor processor;

    private Babel() {
    }

    public static void init(Context context) {
        if (context == null || processor != null) {
            return;
        }
        synchronized (Babel.class) {
            if (processor == null) {
                Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                BabelContextHolder.appContext = app;
                processor = new LogReporter(app, new LogConfig(app), new LogUploader(app, null));
            }
        }
    }

    public static void log(Log log) {
        LogProcessor p = processor;
        if (p != null && log != null) {
            p.reportLog(log);
        }
    }

    public static void log(String tag, String text) {
        log(tag, text, null);
    }

    public static void log(String tag, String text, Map<String, Object> options) {
        log(new Log.a_2(tag).c(text).a(options).a());
    }

    public static void logRT(String tag, String text, Map<String, Object> options) {
        Log log = new Log.a_2(tag).c(text).a(options).a();
        log.status = Log.STATUS_REALTIME;
        log(log);
    }
}
