/*
 * Tracks whether the app has any started activity and which activity was created most recently,
 * using Application activity lifecycle callbacks. onActivityStarted and onActivityStopped keep a
 * count of started activities and flip inBackground when that count leaves zero or returns to it.
 * onActivityCreated appends a weak reference to a list, onActivityDestroyed prunes the list, and
 * getTopActivity reads its tail. One shared instance is reached through getInstance, and its state
 * only changes once that instance is registered with an Application.
 */
package com.meituan.qcs.commonpush.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * True until the first activity starts, and true again whenever the started count falls back
     * to zero; being public, it can also be read or written directly.
     */
    public boolean inBackground;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; both callbacks clamp
     * it so it never stays negative.
     */
    private int startedCount;
    /**
     * Weak references in creation order, so the tail is the newest activity; entries are removed
     * only in onActivityDestroyed.
     */
    private LinkedList<WeakReference<Activity>> activityRefs;

    public ActivityLifecycleTracker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy.isSupport reports a replacement, accessDispatch runs it and the body
        // below is skipped; the same pattern opens the other PatchProxy-guarded methods in these
        // files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd81ff47c66c435f7bbfd617f085545a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd81ff47c66c435f7bbfd617f085545a");
            return;
        }
        this.inBackground = true;
        this.startedCount = 0;
        this.activityRefs = new LinkedList<>();
    }

    public static ActivityLifecycleTracker getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d183908cb182d4402032976bb76d22cd", 4611686018427387904L)) {
            return (ActivityLifecycleTracker) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d183908cb182d4402032976bb76d22cd");
        }
        // The holder class is initialised on its first use, so the instance is built lazily and
        // only once.
        return SingletonHolder.getInstance();
    }

    public final boolean isInBackground() {
        return this.inBackground;
    }

    public final boolean isInForeground() {
        return !this.inBackground;
    }

    @Nullable
    public final Activity getTopActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e083cf6adc3b98e19a7f386d87ae9fb3", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e083cf6adc3b98e19a7f386d87ae9fb3");
        }
        // Looks only at the newest entry: if that activity was already collected, the result is
        // null even when older entries are alive; an empty list also gives null.
        WeakReference<Activity> last = this.activityRefs.peekLast();
        Activity activityRef = last != null ? last.get() : null;
        if (activityRef != null) {
            return activityRef;
        }
        return null;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "479b78a3b5429d9399901163fc2e49a9", 4611686018427387904L)) {
            this.activityRefs.add(new WeakReference<>(activity));
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "479b78a3b5429d9399901163fc2e49a9");
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f02570bc9a80eef43a49994237bc177", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f02570bc9a80eef43a49994237bc177");
            return;
        }
        // Coming from zero marks the app as foreground before counting: starting A gives count 1
        // and foreground, then starting B before A stops gives 2 with no change.
        if (this.startedCount <= 0) {
            this.startedCount = 0;
            this.inBackground = false;
        }
        this.startedCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0df9c6e9f844392ff3d5a8e6885e2dbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0df9c6e9f844392ff3d5a8e6885e2dbc");
            return;
        }
        // Continuing the example, A stopping leaves 1 and B stopping leaves 0, which sets
        // inBackground; a stop that would reach -1 is reset to 0.
        this.startedCount--;
        if (this.startedCount <= 0) {
            this.inBackground = true;
            this.startedCount = 0;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7534fc1f6ba31de4b79a275a3b38cb37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7534fc1f6ba31de4b79a275a3b38cb37");
            return;
        }
        // Drop the destroyed activity together with any references already cleared
        Iterator<WeakReference<Activity>> it = this.activityRefs.iterator();
        // Matching is by identity, so every entry for this activity is removed, along with any
        // whose referent was already collected.
        while (it.hasNext()) {
            WeakReference<Activity> next = it.next();
            Activity activityRef = next != null ? next.get() : null;
            if (activityRef == null || activityRef == activity) {
                it.remove();
            }
        }
    }

    static final class SingletonHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

        public SingletonHolder() {
        }

        public static ActivityLifecycleTracker getInstance() {
            return INSTANCE;
        }
    }
}
