package com.meituan.qcs.r.module.dev.core.lbs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Restores the saved location mock once, when the app's first activity is created, so a mock set
 * in an earlier run is active again (or cleanly off) before any screen asks for a location.
 */
public final class LbsLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private final LbsDebugManager manager;
    private boolean restored;

    public LbsLifecycleCallback(LbsDebugManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!restored) {
            restored = true;
            manager.restoreMockState(activity.getApplicationContext());
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
