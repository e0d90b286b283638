/*
 * Counts activity resumes minus pauses for the given monitor and, after each change, passes
 * activityCount <= 0 to CarrierMonitor.notifyForeground. Starting from zero, one resume gives 1
 * and passes false, and the matching pause gives 0 and passes true. Moving from activity A to B
 * (pause A to 0, resume B to 1) passes true and then false. Only resume and pause change the
 * count; created has only its redirect check, and the other callbacks are empty.
 */
package com.meituan.qcs.carrier.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Changed only from lifecycle callbacks, which Android delivers on the main thread. It can
     * drop below zero if the tracker is registered while an activity is already resumed and that
     * activity then pauses; the <= 0 test treats this like zero.
     */
    public int activityCount;
    public final CarrierMonitor monitor;

    public ForegroundTracker(CarrierMonitor carrierMonitor) {
        this.monitor = carrierMonitor;
        this.activityCount = 0;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Object[] objArr = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac6e7db5c13eab3c4ffe0092ea794fcf", 4611686018427387904L)) {
            this.activityCount--;
            // the flag is true while no activity is resumed
            CarrierMonitor.notifyForeground(this.monitor, this.activityCount <= 0);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac6e7db5c13eab3c4ffe0092ea794fcf");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Object[] objArr = new Object[]{activity, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da946c2d75a8ef992587fe3fc1f88aee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da946c2d75a8ef992587fe3fc1f88aee");
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Object[] objArr = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6fa5c08a6655574ea1cb6200897c0f2f", 4611686018427387904L)) {
            this.activityCount++;
            // notifyForeground emits only when the passed value differs from the stored flag, so
            // further resumes while the count is already above zero change nothing.
            CarrierMonitor.notifyForeground(this.monitor, this.activityCount <= 0);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6fa5c08a6655574ea1cb6200897c0f2f");
    }
}
