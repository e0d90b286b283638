/*
 * Counts the activities that are started and remembers the class name of the one most recently
 * resumed. Each sample then reports that name as the top activity and reports the app as in the
 * foreground while the count is above zero.
 */
package com.meituan.qcs.diggers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.Map;

/**
 * Follows the app's activities so that each environment event says what was on screen.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks, TimestampTrigger.SampleSource {

    private volatile String topActivity;
    private volatile int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count stays above zero while any activity is between onStart and onStop.
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This is not cleared on pause or stop, so in the background it still names the last
        // resumed activity.
        topActivity = activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so that a stop with no matching start cannot make the count negative.
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void sample(int type, @NonNull Map<String, Object> params) {
        // This is null until the first activity resumes.
        params.put("app.topActivity", topActivity);
        params.put("app.foreground", startedCount > 0);
    }
}
