/*
 * Dialog click listener that hands every click on the retry dialog to the
 * OnRoadOrderDetailActivity it was built for. It passes the dialog and the button value unchanged
 * to that activity's _lambda$showRetryDialog$45.
 */
package com.meituan.qcs.r.module.onroad.ui.detail;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Strong reference; the activity stays reachable for as long as this listener is.
     */
    private final OnRoadOrderDetailActivity activity;

    public RetryDialogClickListener(OnRoadOrderDetailActivity onRoadOrderDetailActivity) {
        this.activity = onRoadOrderDetailActivity;
    }

    /**
     * Factory that returns a new listener on each call, unless a hot patch supplies the result
     * instead.
     */
    public static DialogInterface.OnClickListener create(OnRoadOrderDetailActivity onRoadOrderDetailActivity) {
        Object[] objArr = {onRoadOrderDetailActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "976c98f010ebfe2e920cfc3a719b6fd8", 4611686018427387904L) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "976c98f010ebfe2e920cfc3a719b6fd8") : new RetryDialogClickListener(onRoadOrderDetailActivity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "282b3963f4694496508e55fe8f87f48f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "282b3963f4694496508e55fe8f87f48f");
        } else {
            // No check on which button was pressed; the activity method receives i exactly as
            // given.
            this.activity._lambda$showRetryDialog$45(dialogInterface, i);
        }
    }
}
