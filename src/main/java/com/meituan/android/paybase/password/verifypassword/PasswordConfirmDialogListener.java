/*
 * Adapts a PasswordConfirmDialogFragment into a BasePayDialog.PayDialogListener, so that a dialog
 * click reaches the fragment's static handleDialogEvent together with the clicked dialog. The
 * static factories build a listener bound to one fragment. Each method first asks PatchProxy
 * whether changeQuickRedirect supplies a replacement, and runs its own body only when it does not.
 */
package com.meituan.android.paybase.password.verifypassword;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordConfirmDialogListener implements BasePayDialog.PayDialogListener {
    /**
     * Stays null unless it is assigned elsewhere; once set, PatchProxy can route any method below
     * to it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and reused for every click, and a null value here is passed on to
     * handleDialogEvent unchanged.
     */
    private final PasswordConfirmDialogFragment fragment;

    public PasswordConfirmDialogListener(PasswordConfirmDialogFragment passwordConfirmDialogFragment) {
        this.fragment = passwordConfirmDialogFragment;
    }

    public static BasePayDialog.PayDialogListener create(PasswordConfirmDialogFragment passwordConfirmDialogFragment) {
        Object[] objArr = new Object[]{passwordConfirmDialogFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is supported, its result is returned; otherwise a new listener is built, so
        // each call yields a distinct instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e2c0737c8246b560f1039c55829cc512", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e2c0737c8246b560f1039c55829cc512");
        }
        return new PasswordConfirmDialogListener(passwordConfirmDialogFragment);
    }

    private static BasePayDialog.PayDialogListener wrap(PasswordConfirmDialogFragment passwordConfirmDialogFragment) {
        Object[] objArr = {passwordConfirmDialogFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A private counterpart of create with its own patch key and the same fallback
        // construction.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b43588814340e4b56a8c9cd7b8ca85fd", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b43588814340e4b56a8c9cd7b8ca85fd");
        }
        return new PasswordConfirmDialogListener(passwordConfirmDialogFragment);
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.PayDialogListener
    public final void onClick(Dialog dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6106947e00e0a21b8944e89191e7bea8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6106947e00e0a21b8944e89191e7bea8");
        } else {
            // The bound fragment goes first and the dialog that was clicked goes second.
            PasswordConfirmDialogFragment.handleDialogEvent(this.fragment, dialog);
        }
    }
}
