/*
 * Forwards a ViewStub inflate event to UgcReportActivity.onReportSuccessViewInflated, passing both
 * the stub and the view it inflated. Android calls onInflate once the stub has been replaced by
 * its layout, so the activity receives the new view in place.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import android.view.View;
import android.view.ViewStub;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InflateListener implements ViewStub.OnInflateListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Receives every forwarded inflate callback; set once by the constructor.
     */
    private final UgcReportActivity activity;

    public InflateListener(UgcReportActivity ugcReportActivity) {
        this.activity = ugcReportActivity;
    }

    public static ViewStub.OnInflateListener create(UgcReportActivity ugcReportActivity) {
        // If PatchProxy has a patch for this factory, the listener it returns is used and no
        // InflateListener is created.
        if (PatchProxy.isSupport(new Object[]{ugcReportActivity}, null, patchRedirect, true, "8fa482e272426beb137b3606cf2050ba", 4611686018427387904L)) {
            return (ViewStub.OnInflateListener) PatchProxy.accessDispatch(new Object[]{ugcReportActivity}, null, patchRedirect, true, "8fa482e272426beb137b3606cf2050ba");
        }
        return new InflateListener(ugcReportActivity);
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        if (PatchProxy.isSupport(new Object[]{viewStub, view}, this, patchRedirect, false, "0ef6b96d755719f3d4d401c1072366a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewStub, view}, this, patchRedirect, false, "0ef6b96d755719f3d4d401c1072366a8");
        } else {
            // Both arguments are passed on unchanged, so the activity can read the inflated view
            // directly without looking it up.
            this.activity.onReportSuccessViewInflated(viewStub, view);
        }
    }
}
