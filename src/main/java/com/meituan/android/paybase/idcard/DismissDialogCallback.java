/*
 * Provides one shared dialog button listener whose click dismisses the dialog it is given. The
 * exception is when PatchProxy.isSupport, checked with the static redirect field, reports the call
 * as supported; accessDispatch then handles it instead.
 */
package com.meituan.android.paybase.idcard;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogCallback implements BasePayDialog.PayDialogListener {
    /**
     * The class holds no per-instance state, so this single instance, created when the class
     * loads, serves every caller.
     */
    private static final DismissDialogCallback INSTANCE = new DismissDialogCallback();
    public static ChangeQuickRedirect redirect;

    public static BasePayDialog.PayDialogListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c7e878cbc9a2c431dad869ad4e54e663", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c7e878cbc9a2c431dad869ad4e54e663");
        } else {
            dialog.dismiss();
        }
    }
}
