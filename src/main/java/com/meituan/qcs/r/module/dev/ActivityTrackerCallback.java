/*
 * Adds activity lifecycle steps to the tracker's lists and refreshes the panel's adapters when a
 * panel is open. Creation and destruction go to activityRecords, and each resume goes to
 * pageRecords, so a screen that returns to the front appears again.
 */
package com.meituan.qcs.r.module.dev;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Records each activity's creation and destruction in the tracker's activity list and each screen
 * that comes to the front in its page list, refreshing a panel that shows them.
 */
public final class ActivityTrackerCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * The lists and adapters live in the tracker; this callback only appends to them.
     */
    private final ActivityTracker tracker;

    public ActivityTrackerCallback(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        tracker.activityRecords.add(activity.getClass().getSimpleName() + " created");
        // The adapter is null when no panel is showing; the record is still kept for a later
        // panel.
        if (tracker.activityAdapter != null) {
            tracker.activityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Each resume appends the simple class name, so the page trail shows repeats in order.
        tracker.pageRecords.add(activity.getClass().getSimpleName());
        if (tracker.pageAdapter != null) {
            tracker.pageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        tracker.activityRecords.add(activity.getClass().getSimpleName() + " destroyed");
        if (tracker.activityAdapter != null) {
            tracker.activityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Start, pause, stop and state saving are not recorded.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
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
}
