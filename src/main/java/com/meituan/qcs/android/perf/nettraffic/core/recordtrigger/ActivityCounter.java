/*
 * Counts live activities for an ActivityLifecycleRecordTrigger by raising its shared activityCount
 * when an activity is created and lowering it when one is destroyed. After a destroy leaves the
 * count at zero or below, it calls the trigger's recorder with 0L. The other lifecycle callbacks
 * do nothing. In both counting methods, PatchProxy may take over the call first.
 */
package com.meituan.qcs.android.perf.nettraffic.core.recordtrigger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 统计存活的Activity数量
 */
public final class ActivityCounter implements Application.ActivityLifecycleCallbacks {
    /**
     * The counter keeps no count of its own; it reads and writes activityCount and reads recorder
     * on this trigger.
     */
    public final ActivityLifecycleRecordTrigger trigger;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityCounter(ActivityLifecycleRecordTrigger trigger) {
        this.trigger = trigger;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // If PatchProxy reports a replacement for this method, the call is dispatched there and
        // the increment below is skipped.
        if (PatchProxy.isSupport(new Object[]{activity, bundle}, this, changeQuickRedirect, false, "b2e9da6f7c70f3f6ea214d423f4f2a15", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle}, this, changeQuickRedirect, false, "b2e9da6f7c70f3f6ea214d423f4f2a15");
            return;
        }
        trigger.activityCount++;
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
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "824f42d55d64de3c86f5d5bd28c59fb0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "824f42d55d64de3c86f5d5bd28c59fb0");
            return;
        }
        // The destroy path dispatches the same way; when it runs, it takes one from the shared
        // count.
        trigger.activityCount--;
        // Uses <= so a count pushed below zero still reports. Example: if an activity created
        // before registration is destroyed at count 0, the count becomes -1 and a report fires.
        // Every later destroy at or below zero reports again.
        if (trigger.activityCount <= 0) {
            trigger.recorder.onReportTime(0L);
        }
    }
}
