/*
 * Exposes a stateless singleton listener that dismisses whichever dialog was clicked. The dismiss
 * is skipped when PatchProxy.isSupport, checked with the static redirect field, routes the call to
 * accessDispatch.
 */
package com.meituan.android.paybase.idcard;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogListener implements BasePayDialog.PayDialogListener {
    private static final DismissDialogListener INSTANCE = new DismissDialogListener();
    public static ChangeQuickRedirect redirect;

    public static BasePayDialog.PayDialogListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ff9b64936a29f895dc7733229bdd91ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ff9b64936a29f895dc7733229bdd91ba");
        } else {
            // A null dialog would throw here, since it is dereferenced without a check.
            dialog.dismiss();
        }
    }
}
