/*
 * Shared dialog-button listener that closes the dialog it was clicked in by passing it to
 * OrderScopeFragment.dismissDialog. It holds no state, so a single instance is created eagerly and
 * getDismissListener returns it for every dialog. Unless a patch is registered, onClick forwards
 * the dialog and the button index unchanged.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.orderscope;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final DismissClickListener INSTANCE = new DismissClickListener();

    public static DialogInterface.OnClickListener getDismissListener() {
        return INSTANCE;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c811e500fee25046ac46e06636e06e9d", 4611686018427387904L)) {
            OrderScopeFragment.dismissDialog(dialogInterface, i);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c811e500fee25046ac46e06636e06e9d");
    }
}
