/*
 * Turns a dialog button click into a call to CheckBillActivity.onFraudPaymentDialogClick, passing
 * on the dialog and the clicked button value unchanged. An instance comes from create or the
 * constructor and keeps its activity for as long as it lives.
 */
package com.meituan.qcs.r.module.onroad.bill;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FraudPaymentClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * While a dialog holds this listener, this reference keeps the activity reachable.
     */
    private final CheckBillActivity activity;

    public FraudPaymentClickListener(CheckBillActivity checkBillActivity) {
        this.activity = checkBillActivity;
    }

    /**
     * Returns the listener typed as the plain Android interface. If the PatchProxy redirect
     * handles this factory, the object it returns is used instead.
     */
    public static DialogInterface.OnClickListener create(CheckBillActivity checkBillActivity) {
        Object[] args = {checkBillActivity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "f846680f3a84009b7c329891bc570750", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(args, null, redirect, true, "f846680f3a84009b7c329891bc570750");
        }
        return new FraudPaymentClickListener(checkBillActivity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button value is boxed into the argument array so a redirect receives both arguments.
        Object[] args = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9fcb678082ab72467f1164ed567d13d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9fcb678082ab72467f1164ed567d13d6");
        } else {
            // The value is forwarded without any check, for example
            // DialogInterface.BUTTON_POSITIVE (-1) or a list item index. The activity decides what
            // each value means.
            this.activity.onFraudPaymentDialogClick(dialogInterface, i);
        }
    }
}
