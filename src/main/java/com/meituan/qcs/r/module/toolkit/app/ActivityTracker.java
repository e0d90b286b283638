/*
 * Decides whether the app is in the foreground by counting started activities, and keeps weak
 * references to created activities so the most recent one can be looked up. onActivityStarted and
 * onActivityStopped move startedCount and the background flag together. Listeners get onForeground
 * only when the count rises from zero, and onBackground only when it falls back to zero.
 * onActivityCreated appends to activityRefs and onActivityDestroyed prunes it, which is what
 * getTopActivity reads. Each patchable method first asks PatchProxy.isSupport; if it reports true,
 * the call goes to PatchProxy.accessDispatch and the body is skipped.
 */
package com.meituan.qcs.r.module.toolkit.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 跟踪应用中Activity的状态，无过多附加逻辑，仅需简单计数即可给出应用是否处于前台的结论
 *
 * Activity的状态：
 * onCreate -> onStart -> onResume
 * onPause -> { onStop -> [onCreate -> onStart -> onResume] | onResume }
 * onPause -> onDestroy
 */

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ordered by creation, so the last entry is the newest activity not yet destroyed. Weak
     * references keep this list from holding activities in memory; cleared entries stay until the
     * next onActivityDestroyed pass removes them.
     */
    private LinkedList<WeakReference<Activity>> activityRefs;
    /**
     * 是否处于后台
     */
    public boolean background;
    /**
     * 记录活动Activity的数量
     */
    private int startedCount;
    /**
     * Public and mutable, so outside code can change it directly. Notification loops iterate a
     * copy of it.
     */
    public List<ActivityListener> listeners;

    /**
     * Starts as background with a count of zero, so the first started activity fires onForeground.
     */
    public ActivityTracker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc60eba67195e0e7003db693ec0a0a0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc60eba67195e0e7003db693ec0a0a0d");
            return;
        }
        background = true;
        startedCount = 0;
        listeners = new ArrayList<>();
        activityRefs = new LinkedList<>();
    }

    /**
     * The JVM initialises this holder class on first use, so the single instance is built lazily
     * and only once.
     */
    static final class InstanceHolder {
        private static final ActivityTracker instance = new ActivityTracker();

        public static ActivityTracker getInstance(){
            return instance;
        }
    }

    public static ActivityTracker getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8a7128fe3e89a1347d263712aefb30f0", 4611686018427387904L)) {
            return (ActivityTracker) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8a7128fe3e89a1347d263712aefb30f0");
        }
        return InstanceHolder.getInstance();
    }

    public final void addListener(ActivityListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "faf3dffc1c50d64ee1c819146cd955bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "faf3dffc1c50d64ee1c819146cd955bd");
            return;
        }
        // Null is ignored. Duplicates are not checked, so a listener added twice is notified twice
        // and needs two removals.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public final void removeListener(ActivityListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "0d2678f424cbface44cabaaa0501f449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "0d2678f424cbface44cabaaa0501f449");
            return;
        }
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "0f93bde4d3dc17b4ccd38ad5ca723eb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "0f93bde4d3dc17b4ccd38ad5ca723eb4");
            return;
        }
        // Appending keeps creation order, which getTopActivity relies on.
        activityRefs.add(new WeakReference<>(activity));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "1012e6d4bb1f0b48ae6945fa45a964c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "1012e6d4bb1f0b48ae6945fa45a964c0");
            return;
        }
        // Example: with the count at 0, starting activity A fires onForeground and the count
        // becomes 1; starting B next skips the block and makes it 2. Resetting to 0 first clamps
        // any negative count left by unmatched stops.
        if (startedCount <= 0) {
            startedCount = 0;
            background = false;
            for (ActivityListener listener : new ArrayList<>(listeners)) {
                // Listeners are called while iterating a copy of the list, so a listener that adds
                // or removes a listener inside this callback does not disturb the for-each loop.
                listener.onForeground();
            }
        }
        startedCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "90d56fa40fbc31f6dbf54bc9413d85d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "90d56fa40fbc31f6dbf54bc9413d85d1");
            return;
        }
        // Switching from A to B on Android starts B before A stops, so the count goes 1, 2, 1 and
        // no onBackground fires. Only the last stop reaching 0 sets background and notifies
        // listeners.
        --startedCount;
        if (startedCount <= 0) {
            background = true;
            startedCount = 0;
            for (ActivityListener listener : new ArrayList<>(listeners)) {
                listener.onBackground();
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "08194c96319446b392f8fac136396164", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "08194c96319446b392f8fac136396164");
            return;
        }
        // One pass removes every entry for this activity and every entry whose referent was
        // already collected.
        Iterator<WeakReference<Activity>> iter = activityRefs.iterator();
        while (iter.hasNext()) {
            WeakReference<Activity> ref = iter.next();
            Activity a = (ref != null) ? ref.get() : null;
            if (a == null || a == activity) {
                iter.remove();
            }
        }
    }

    @Nullable
    public final Activity getTopActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78fa6d08457d2a5a001e12e9c84c8d2a", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78fa6d08457d2a5a001e12e9c84c8d2a");
        }
        // peekLast returns null on an empty list, and a cleared reference also yields null. "Top"
        // here means the most recently created live activity, not the one most recently resumed.
        WeakReference<Activity> ref = activityRefs.peekLast();
        return ref != null ? ref.get() : null;
    }

    public final boolean isForeground() {
        return !background;
    }

    public final boolean isBackground() {
        return background;
    }

    /**
     * Resume, pause and state-save are not used; the foreground decision depends only on start and
     * stop events.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
