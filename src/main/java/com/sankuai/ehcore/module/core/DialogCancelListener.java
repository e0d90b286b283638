/*
 * Cancel listener that holds one controller and, when its dialog is cancelled, passes that
 * controller and the dialog to BaseWebController.dispatchCancel.
 * BaseWebController.showLoadingDialog gets an instance through create and attaches it to each new
 * loading dialog.
 */
package com.sankuai.ehcore.module.core;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set once in the constructor and never changed, so each listener serves exactly one
     * controller.
     */
    private final BaseWebController controller;

    public DialogCancelListener(BaseWebController baseWebController) {
        this.controller = baseWebController;
    }

    /**
     * Each call builds a new listener; none are shared or cached.
     */
    public static DialogInterface.OnCancelListener create(BaseWebController baseWebController) {
        Object[] objArr = {baseWebController};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5cdcd1f9b6708a6dfed363a4411e290d", 4611686018427387904L)) {
            return (DialogInterface.OnCancelListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5cdcd1f9b6708a6dfed363a4411e290d");
        }
        return new DialogCancelListener(baseWebController);
    }

    /**
     * Builds the same kind of listener as create, under its own redirect check.
     */
    private static DialogInterface.OnCancelListener wrapListener(BaseWebController baseWebController) {
        Object[] objArr = {baseWebController};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dd42ce4ef45855508be26858fb9104b7", 4611686018427387904L)) {
            return (DialogInterface.OnCancelListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dd42ce4ef45855508be26858fb9104b7");
        }
        return new DialogCancelListener(baseWebController);
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a7790b12bf7bf7976caf35fd90fcd9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a7790b12bf7bf7976caf35fd90fcd9e");
            return;
        }
        // Release goes through the static dispatchCancel because the controller's own cancel
        // handler is private.
        BaseWebController.dispatchCancel(this.controller, dialogInterface);
    }
}
