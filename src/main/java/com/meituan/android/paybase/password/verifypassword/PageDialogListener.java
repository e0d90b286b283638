/*
 * Bridges a BasePayDialog click to PasswordConfirmPageFragment by calling its static handleDialog
 * with the fragment and the clicked Dialog. create is the entry point. It checks PatchProxy first
 * and otherwise wraps the given fragment. The listener keeps no state beyond the fragment
 * reference, so one instance can handle repeated clicks.
 */
package com.meituan.android.paybase.password.verifypassword;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageDialogListener implements BasePayDialog.PayDialogListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and set once. A null reference is forwarded to handleDialog without any check here.
     */
    private final PasswordConfirmPageFragment fragment;

    public PageDialogListener(PasswordConfirmPageFragment fragment) {
        this.fragment = fragment;
    }

    public static BasePayDialog.PayDialogListener create(PasswordConfirmPageFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // An accepted static check returns the dispatched listener in place of a new
        // PageDialogListener.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ec12713d948e4a94d3ee3f5ae4a96616", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ec12713d948e4a94d3ee3f5ae4a96616");
        }
        return new PageDialogListener(fragment);
    }

    /**
     * Same construction path as create, but private and with its own dispatch key.
     */
    private static BasePayDialog.PayDialogListener newInstance(PasswordConfirmPageFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5cf37d5b054e590eb26cffb9a0affad3", 4611686018427387904L)) {
            return (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5cf37d5b054e590eb26cffb9a0affad3");
        }
        return new PageDialogListener(fragment);
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.PayDialogListener
    public final void onClick(Dialog dialog) {
        // The dialog goes into objArr so that a dispatched handler receives the same Dialog that
        // raised the click.
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f775331588fab1caa082ca4df068dfec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f775331588fab1caa082ca4df068dfec");
        } else {
            // The clicked dialog is forwarded unchanged, together with the fragment, to the static
            // handler.
            PasswordConfirmPageFragment.handleDialog(this.fragment, dialog);
        }
    }
}
