package com.meituan.android.yoda.model.behavior.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the host's activities while the SDK collects behaviour: the one on top, and the order
 * in which pages were shown and left (one record a change: event, page class, time).
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final int MAX_RECORDS = 30;
    private static final List<String[]> records = new ArrayList<>();
    private static WeakReference<Activity> top;

    /** The activity last resumed, while it is still there. */
    public static synchronized Activity getTopActivity() {
        return top == null ? null : top.get();
    }

    /** The page changes recorded since the last clear; null when there are none. */
    public static synchronized List<String[]> getRecords() {
        return records.isEmpty() ? null : new ArrayList<>(records);
    }

    public static synchronized void clear() {
        records.clear();
        top = null;
    }

    private static synchronized void record(String event, Activity activity) {
        if (records.size() >= MAX_RECORDS) {
            records.remove(0);
        }
        records.add(new String[]{event, activity.getClass().getName(), String.valueOf(System.currentTimeMillis())});
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (ActivityTracker.class) {
            top = new WeakReference<>(activity);
        }
        record("resume", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record("pause", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (ActivityTracker.class) {
            if (top != null && top.get() == activity) {
                top = null;
            }
        }
    }
}
