/*
 * Tracks activities in creation order as weak references, so the newest listed activity can be
 * fetched without keeping any activity alive. Of the lifecycle callbacks, only onActivityCreated
 * (append) and onActivityDestroyed (prune) change the list; the rest are empty. A shared instance
 * comes from getInstance through a lazy holder. Where PatchProxy.isSupport reports a redirect, the
 * method's body is skipped and PatchProxy.accessDispatch runs instead.
 */
package com.meituan.qcs.android.aop.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static ChangeQuickRedirect patchRedirect;
    private boolean enabled;
    /**
     * Newest entry is at the tail. An activity collected without a destroy callback leaves a
     * cleared entry here until the next onActivityDestroyed sweep removes it.
     */
    public LinkedList<WeakReference<Activity>> activities;

    public ActivityTracker() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "95af7603da404d29debda8566dca5cec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "95af7603da404d29debda8566dca5cec");
            return;
        }
        enabled = true;
        activities = new LinkedList<>();
    }

    public static ActivityTracker getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "312a1fd565d07a73006645a6ef6a0933", 4611686018427387904L) ? (ActivityTracker) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "312a1fd565d07a73006645a6ef6a0933") : InstanceHolder.getInstance();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isNotEnabled() {
        return !enabled;
    }

    @Nullable
    public final Activity getTopActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f359e429f65590e230ce0a3f33b953e", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f359e429f65590e230ce0a3f33b953e");
        }
        // peekLast gives null on an empty list instead of throwing, which covers the case where no
        // activity has been created yet.
        WeakReference<Activity> lastRef = activities.peekLast();
        // Only the tail is checked: with [A, B] where B was collected, the result is null even
        // though A is still alive.
        return lastRef != null ? lastRef.get() : null;
    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, patchRedirect, false, "1391cd9d4b859d90539e56d49f8dd7fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, patchRedirect, false, "1391cd9d4b859d90539e56d49f8dd7fb");
        } else {
            // Appended at the tail, which makes it the top activity.
            activities.add(new WeakReference<>(activity));
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "6b9aa1688bd45a24741fb369a1314e2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "6b9aa1688bd45a24741fb369a1314e2d");
            return;
        }
        // drop cleared references together with the destroyed activity
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> ref = iterator.next();
            // A null entry is dropped the same way as a cleared one.
            Activity ac = ref == null ? null : ref.get();
            // == rather than equals, so only that exact instance matches; if it was added more
            // than once, each copy goes.
            if (ac == null || ac == activity) {
                // Removing through the iterator avoids a ConcurrentModificationException from
                // changing the list mid-loop.
                iterator.remove();
            }
        }
    }

    /**
     * Lazy holder: INSTANCE is built when this class is first initialized, which the JVM does once
     * and thread-safely.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        public InstanceHolder() {
        }

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }
}
