/*
 * Turns a dialog button click into a call on MtFaceActivity. create or the constructor binds one
 * activity, and each onClick passes the dialog and the clicked button index straight to that
 * activity's onRetryDialogClick.
 */
package com.meituan.qcs.rider.module.face.mt;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Held for the listener's whole life, so the activity stays reachable for as long as the
     * dialog keeps this listener.
     */
    private final MtFaceActivity activity;

    /**
     * Factory that returns the plain listener type, so callers need not name this class.
     */
    public static DialogInterface.OnClickListener create(MtFaceActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5afa90389046efd63ac6acd59dfb39be", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5afa90389046efd63ac6acd59dfb39be");
        }
        return new RetryDialogClickListener(activity);
    }

    public RetryDialogClickListener(MtFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "918d0a242304a12760e79514cb45db05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "918d0a242304a12760e79514cb45db05");
            return;
        }
        // No check is made on activity, so passing null to create leads to a failure on the first
        // click.
        activity.onRetryDialogClick(dialog, which);
    }
}
