/*
 * init takes effect once. It keeps the context and config in AppContextHolder, prepares the crash
 * database, registers a snare handler that passes each CrashReport to store, then connects the
 * uploader to lifecycle events and starts its periodic upload. store is the only path shown from a
 * caught crash into CrashCache.
 */
package com.meituan.crashreporter;

import android.content.Context;
import android.os.Build;

import com.meituan.crashreporter.cache.CrashCache;
import com.meituan.crashreporter.cache.CrashCacheDb;
import com.meituan.crashreporter.crash.CrashRecord;
import com.meituan.crashreporter.lifecycle.ActivityLifecycleTracker;
import com.meituan.snare.CrashReport;
import com.meituan.snare.CrashReportLimiter;
import com.meituan.snare.CrashStrategy;
import com.meituan.snare.ExceptionHandlerEntry;
import com.meituan.snare.ExceptionHandlerManager;

/**
 * The app's crash reporter: registers with the crash catchers (snare), stores each crash the
 * config's strategy lets through in the crash cache, and has {@link CrashUploader} send the stored
 * crashes (periodically and when the app goes to the background).
 */
public final class CrashReporter {

    /**
     * Copied into AppContextHolder.debug only during init, so it must be set before init; later
     * changes do not reach the holder.
     */
    public static boolean debug;

    private static final CrashReporter INSTANCE = new CrashReporter();

    private volatile boolean initialized;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, final CrashReporterConfig config) {
        // Null arguments return without setting the flag, so a later call with real values still
        // initialises; a second successful call is ignored.
        if (initialized || context == null || config == null) {
            return;
        }
        initialized = true;
        AppContextHolder.debug = debug;
        AppContextHolder holder = AppContextHolder.getInstance();
        // Prefers the application context so the holder keeps no activity alive, and falls back to
        // the given context when there is none.
        holder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        holder.config = config;
        // Runs before the handler is registered, because store may be called as soon as
        // registration is done.
        CrashCacheDb.getInstance().init(holder.context);
        CrashStrategy strategy = config.getSnareHandler();
        ExceptionHandlerManager.register(new ExceptionHandlerEntry("crashreporter", holder.context,
                new com.meituan.snare.CrashReporter() {
                    @Override
                    public void report(CrashReport report) {
                        store(report, config);
                    }
                }, strategy != null ? strategy : new CrashReportLimiter(), null));
        ActivityLifecycleTracker.getInstance().addListener(CrashUploader.getInstance());
        CrashUploader.getInstance().startPeriodicUpload();
    }

    static void store(CrashReport report, CrashReporterConfig config) {
        CrashRecord record = new CrashRecord();
        record.log = report.getStackTrace();
        record.guid = report.getGuid();
        record.version = config.getReportVersion();
        record.option = report.getExtraPrimaryInfo();
        // The timestamp is the time store runs, not a time taken from the report.
        record.setTimestamp(System.currentTimeMillis());
        record.os = Build.VERSION.RELEASE;
        CrashCache.insertCrash(record);
    }
}
