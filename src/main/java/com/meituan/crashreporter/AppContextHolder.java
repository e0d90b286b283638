package com.meituan.crashreporter;

import android.content.Context;
import android.util.Log;

/**
 * The crash reporter's shared state: the app context and config given to {@link CrashReporter#init}.
 */
public final class AppContextHolder {

    public static volatile boolean debug;

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public volatile Context context;
    volatile CrashReporterConfig config;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /** Throws when the reporter was not initialised. */
    public void ensureInitialized() {
        if (context == null || config == null) {
            throw new IllegalStateException("CrashReporter.init has not run");
        }
    }

    /** The app facts for uploads, or null before initialisation. */
    public static AppInfo getAppInfo() {
        AppContextHolder holder = INSTANCE;
        return holder.context == null || holder.config == null ? null : new AppInfo(holder.context, holder.config);
    }

    /** A failure inside the reporter itself; it is logged, never thrown. */
    public static void reportException(Throwable throwable, int level, String module, boolean fatal) {
        Log.w("CrashReporter", module + " level=" + level + (fatal ? " fatal" : ""), throwable);
    }
}
