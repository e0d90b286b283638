package com.meituan.android.yoda.model.behavior.tool;

import android.app.Application;
import android.content.Context;

/**
 * Starts the behaviour tools once per collection session: registers the ActivityTracker with the
 * host application so that the collector knows the page on top. reset() undoes it.
 */
public final class ToolInitializer {
    private static ActivityTracker tracker;
    private static Application application;

    private ToolInitializer() {
    }

    public static synchronized void init(Context context) {
        if (tracker != null || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (!(app instanceof Application)) {
            return;
        }
        ToolCache.cachedContext = app;
        application = (Application) app;
        tracker = new ActivityTracker();
        application.registerActivityLifecycleCallbacks(tracker);
    }

    public static synchronized void reset() {
        if (tracker != null && application != null) {
            application.unregisterActivityLifecycleCallbacks(tracker);
        }
        tracker = null;
        application = null;
    }
}
