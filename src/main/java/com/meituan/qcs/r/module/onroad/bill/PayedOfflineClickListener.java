/*
 * Forwards a dialog button click to CheckBillActivity.onPayedOfflineDialogClick, with the dialog
 * and button value passed straight through. Instances are built through create or the constructor
 * and hold the activity for their whole life.
 */
package com.meituan.qcs.r.module.onroad.bill;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayedOfflineClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. While the dialog keeps this listener, the activity cannot be
     * collected.
     */
    private final CheckBillActivity activity;

    public PayedOfflineClickListener(CheckBillActivity checkBillActivity) {
        this.activity = checkBillActivity;
    }

    /**
     * Static factory that returns the listener as a DialogInterface.OnClickListener. A PatchProxy
     * redirect that handles this method can supply the object instead.
     */
    public static DialogInterface.OnClickListener create(CheckBillActivity checkBillActivity) {
        Object[] args = {checkBillActivity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3372cfb770cab929026e475ece39c80e", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(args, null, redirect, true, "3372cfb770cab929026e475ece39c80e");
        }
        return new PayedOfflineClickListener(checkBillActivity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both arguments, with the int boxed, go into one array so the redirect check sees the
        // same values the activity would.
        Object[] args = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f829dae3b5b770649fb83e86931d6caf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f829dae3b5b770649fb83e86931d6caf");
        } else {
            // No filtering is done here. A positive button (-1), a negative button (-2) or any
            // other value all reach the activity, which handles them.
            this.activity.onPayedOfflineDialogClick(dialogInterface, i);
        }
    }
}
