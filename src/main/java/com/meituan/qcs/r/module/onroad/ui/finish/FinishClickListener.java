/*
 * Routes view clicks to the order-finish activity's own onClick handler. The create factory and
 * onClick each let a loaded patch replace them through PatchProxy before falling back to their
 * plain behavior.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Target of every click, fixed at construction.
     */
    private final OrderFinishActivity activity;

    public FinishClickListener(OrderFinishActivity orderFinishActivity) {
        this.activity = orderFinishActivity;
    }

    public static View.OnClickListener create(OrderFinishActivity orderFinishActivity) {
        Object[] objArr = {orderFinishActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "47d6f02ffe0cae003bb367998a81935f", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "47d6f02ffe0cae003bb367998a81935f") : new FinishClickListener(orderFinishActivity);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fe116a0326eb53cc7a7841672554cad", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fe116a0326eb53cc7a7841672554cad");
        } else {
            // Passes the clicked view through unchanged, so one listener can serve several views
            // and the activity tells them apart by the view it receives.
            this.activity.onClick(view);
        }
    }
}
