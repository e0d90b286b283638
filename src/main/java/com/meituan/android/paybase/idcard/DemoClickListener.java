/*
 * Turns a view click on the ID-card OCR demo screen into a call to that activity's
 * onStartCaptureClick, passing along the clicked view. The activity reference is fixed at
 * construction. The factories and onClick each first give PatchProxy a chance to take over the
 * call before running their own body.
 */
package com.meituan.android.paybase.idcard;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DemoClickListener implements View.OnClickListener {
    /**
     * Static hook read by each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final IdCardOcrDemoActivity demoActivity;

    public DemoClickListener(final IdCardOcrDemoActivity idCardOcrDemoActivity) {
        demoActivity = idCardOcrDemoActivity;
    }

    /**
     * Yields the patch's listener if PatchProxy handles the call, else a listener wrapping the
     * demo activity.
     */
    public static View.OnClickListener create(final IdCardOcrDemoActivity idCardOcrDemoActivity) {
        Object[] objArr = {idCardOcrDemoActivity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "90d103059657f2ea7ac762f2acbc25aa", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "90d103059657f2ea7ac762f2acbc25aa");
        }
        return new DemoClickListener(idCardOcrDemoActivity);
    }

    /**
     * Builds the same listener as create, guarded by a separate PatchProxy check.
     */
    private static View.OnClickListener createDeferred(final IdCardOcrDemoActivity idCardOcrDemoActivity) {
        Object[] objArr = {idCardOcrDemoActivity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "51712f39cf997c09d950fc9739b554e2", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "51712f39cf997c09d950fc9739b554e2");
        }
        return new DemoClickListener(idCardOcrDemoActivity);
    }

    @Override
    public final void onClick(final View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69592beccecc5dd1a847c511bae4e965", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69592beccecc5dd1a847c511bae4e965");
        } else {
            demoActivity.onStartCaptureClick(view);
        }
    }
}
