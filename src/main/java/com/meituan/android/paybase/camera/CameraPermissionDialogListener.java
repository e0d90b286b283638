/*
 * Adapts a PayBaseCameraActivity to BasePayDialog.PayDialogListener: a click on the dialog is
 * passed, together with the dialog itself, to the activity's onPermissionDialogDismissed. Each
 * method first lets Robust's PatchProxy substitute a registered patch for its body.
 */
package com.meituan.android.paybase.camera;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraPermissionDialogListener implements BasePayDialog.PayDialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and held for the listener's whole lifetime; the dialog is never stored here, only
     * forwarded on each click.
     */
    private final PayBaseCameraActivity activity;

    public CameraPermissionDialogListener(PayBaseCameraActivity payBaseCameraActivity) {
        this.activity = payBaseCameraActivity;
    }

    public static BasePayDialog.PayDialogListener create(PayBaseCameraActivity payBaseCameraActivity) {
        Object[] args = {payBaseCameraActivity};
        // Robust hot-patch dispatch: a patch, if present, replaces the body below
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b4735000cbc68887738d248a0b8218e5", 4611686018427387904L) ? (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b4735000cbc68887738d248a0b8218e5") : new CameraPermissionDialogListener(payBaseCameraActivity);
    }

    /**
     * Same construction as create, registered under a separate patch key so it can be replaced on
     * its own.
     */
    private static BasePayDialog.PayDialogListener newInstance(PayBaseCameraActivity payBaseCameraActivity) {
        Object[] args = {payBaseCameraActivity};
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "2b770bca7b8ea024de3abce0772eae4b", 4611686018427387904L) ? (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "2b770bca7b8ea024de3abce0772eae4b") : new CameraPermissionDialogListener(payBaseCameraActivity);
    }

    @Override
    public void onClick(Dialog dialog) {
        // The clicked dialog is packed into the arguments so a patch receives the same value the
        // default path forwards.
        Object[] args = {dialog};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "532619f8ef6f2d912bcdc820ce053b71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "532619f8ef6f2d912bcdc820ce053b71");
        } else {
            // The activity decides what happens to the dialog; this listener neither dismisses nor
            // inspects it.
            this.activity.onPermissionDialogDismissed(dialog);
        }
    }
}
