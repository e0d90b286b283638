/*
 * Connects a pay dialog's click callback to the ID-card capture screen by passing the clicked
 * dialog to the activity's confirmLeave. The listener holds only the activity it was created for.
 * Each factory and onClick first asks PatchProxy whether to dispatch the call elsewhere, and only
 * runs its own body when it is told not to.
 */
package com.meituan.android.paybase.idcard;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptureBackDialogListener implements BasePayDialog.PayDialogListener {
    /**
     * Static hook that PatchProxy consults on every guarded call; the shown code only reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final IdCardCaptureActivity captureActivity;

    public CaptureBackDialogListener(final IdCardCaptureActivity idCardCaptureActivity) {
        captureActivity = idCardCaptureActivity;
    }

    /**
     * Returns the patched result when PatchProxy accepts the call, otherwise a new listener bound
     * to the given activity.
     */
    public static BasePayDialog.PayDialogListener create(final IdCardCaptureActivity idCardCaptureActivity) {
        Object[] objArr = {idCardCaptureActivity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0881d648e09c381cfe98980d1ddb2a0d", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0881d648e09c381cfe98980d1ddb2a0d");
        }
        return new CaptureBackDialogListener(idCardCaptureActivity);
    }

    /**
     * Same construction path as create, behind its own PatchProxy check.
     */
    private static BasePayDialog.PayDialogListener createDeferred(final IdCardCaptureActivity idCardCaptureActivity) {
        Object[] objArr = {idCardCaptureActivity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "96e0d467ae14cdee5a53ea2bffd6ab28", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "96e0d467ae14cdee5a53ea2bffd6ab28");
        }
        return new CaptureBackDialogListener(idCardCaptureActivity);
    }

    @Override
    public final void onClick(final Dialog dialog) {
        Object[] objArr = {dialog};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "644a5281c014b0e19ea7cf9f43eaaf25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "644a5281c014b0e19ea7cf9f43eaaf25");
        } else {
            captureActivity.confirmLeave(dialog);
        }
    }
}
