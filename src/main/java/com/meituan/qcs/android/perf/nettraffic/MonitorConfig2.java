/*
 * Mutable settings object for the monitor: a report listener, an interval and a maximum interval
 * in seconds, an enabled flag and a parent generator for traffic nodes. The constructor fills
 * defaults, and the setters overwrite one public field each.
 */
package com.meituan.qcs.android.perf.nettraffic;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.perf.nettraffic.pattern.ParentPatternFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监控配置。
 */
public final class MonitorConfig2 {
    /**
     * Robust hot-patch hook; when PatchProxy.isSupport accepts a call, accessDispatch runs the
     * patched version and the original body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final long DEFAULT_INTERVAL_SECONDS = 600L;
    private static final long DEFAULT_MAX_INTERVAL_SECONDS = 43200L;
    public ReportListener listener;
    public long intervalSeconds;
    public long maxIntervalSeconds;
    public boolean enabled;
    public TrafficNode.ParentGenerator parentGenerator;

    public MonitorConfig2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If a patch takes over, none of the defaults below are set, so the fields keep Java zero
        // values (0, false, null).
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdd29cc36327c317810feeb4a7087424", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdd29cc36327c317810feeb4a7087424");
            return;
        }
        // 600 seconds is ten minutes and 43200 seconds is twelve hours, the same values as the
        // DEFAULT_ constants.
        this.intervalSeconds = 600L;
        this.maxIntervalSeconds = 43200L;
        this.enabled = true;
        this.parentGenerator = new ParentPatternFactory();
    }

    public final void setIntervalSeconds(long seconds) {
        Object[] objArr = {seconds};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49816cd125674ed89e6334e0ef12190d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "49816cd125674ed89e6334e0ef12190d");
            return;
        }
        // No range check, so zero or negative values are stored as given.
        this.intervalSeconds = seconds;
    }

    public final void setMaxIntervalSeconds(long seconds) {
        Object[] objArr = {seconds};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14dc301c5f32bd8962042db2fb959bac", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14dc301c5f32bd8962042db2fb959bac");
            return;
        }
        this.maxIntervalSeconds = seconds;
    }

    public final void disable(boolean disabled) {
        this.enabled = false;
    }

    public final void setListener(ReportListener reportListener) {
        this.listener = reportListener;
    }

    public final void setParentGenerator(@Nullable TrafficNode.ParentGenerator parentGenerator) {
        // Null is accepted here and replaces the ParentPatternFactory set in the constructor.
        this.parentGenerator = parentGenerator;
    }
}
