/*
 * Triggers a report through a ReportTimeListener once no activity counted since registration is
 * left alive. register keeps the recorder and hooks an ActivityCounter into the Application's
 * lifecycle callbacks. From then on, that counter updates activityCount here and calls recorder.
 * Until register runs, recorder is null and nothing is counted.
 */
package com.meituan.qcs.android.perf.nettraffic.core.recordtrigger;

import android.app.Application;
import android.content.Context;

import com.meituan.qcs.android.perf.nettraffic.core.ReportTimeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 当前Application中已没有存活的Activity时触发上报
 */
public final class ActivityLifecycleRecordTrigger implements RecordTrigger {
    private Application application;
    /**
     * Package-private so ActivityCounter can change it. It starts at 0, and only the counter
     * updates it.
     */
    int activityCount;
    /**
     * Package-private so ActivityCounter can call it when the count drops to zero or below.
     */
    ReportTimeListener recorder;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityLifecycleRecordTrigger() {
    }

    @Override
    public final void register(Context context, ReportTimeListener recorder) {
        if (PatchProxy.isSupport(new Object[]{context, recorder}, this, changeQuickRedirect, false, "ccbfe8f756dd9923157235d96a029f6f", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, recorder}, this, changeQuickRedirect, false, "ccbfe8f756dd9923157235d96a029f6f");
            return;
        }
        // The context must itself be an Application; any other Context fails this cast with
        // ClassCastException.
        this.application = (Application) context;
        // Stored before the callbacks are registered, so a counter never sees a null recorder.
        this.recorder = recorder;
        registerLifecycle(application);
    }

    private void registerLifecycle(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, "64ddea0d3bac50b8473884ac9e5da71d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, "64ddea0d3bac50b8473884ac9e5da71d");
            return;
        }
        // Each call adds a new counter, so two register calls would move activityCount by two per
        // created or destroyed activity.
        application.registerActivityLifecycleCallbacks(new ActivityCounter(this));
    }
}
