/*
 * Pairs a PasswordConfirmDialogFragment with a password string. When the keyboard dialog is
 * dismissed, both go to the static onKeyboardDismissWithPassword. The string is captured at
 * construction and delivered later unchanged, which is what separates this listener from the plain
 * dismiss listener in this package. Instances come from create, which checks PatchProxy first and
 * otherwise builds the listener from its two arguments.
 */
package com.meituan.android.paybase.password.verifypassword;

import com.meituan.android.paybase.password.AbstractPasswordKeyboardDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmPasswordListener implements AbstractPasswordKeyboardDialogFragment.OnDismissListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed when the listener is made rather than read at dismiss time, so the fragment gets the
     * value that was current at creation. A null is passed through as is.
     */
    private final String password;
    private final PasswordConfirmDialogFragment fragment;

    public ConfirmPasswordListener(PasswordConfirmDialogFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    /**
     * objArr keeps the order fragment then password, so a dispatched call sees the same pair in
     * the same order.
     */
    public static AbstractPasswordKeyboardDialogFragment.OnDismissListener create(PasswordConfirmDialogFragment fragment, String password) {
        Object[] objArr = {fragment, password};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ad25f07e268c7b8fb38326c6d2ab4eb6", 4611686018427387904L)) {
            return (AbstractPasswordKeyboardDialogFragment.OnDismissListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ad25f07e268c7b8fb38326c6d2ab4eb6");
        }
        return new ConfirmPasswordListener(fragment, password);
    }

    /**
     * Builds the same listener as create, but is private and has its own dispatch key.
     */
    private static AbstractPasswordKeyboardDialogFragment.OnDismissListener newInstance(PasswordConfirmDialogFragment fragment, String password) {
        Object[] objArr = {fragment, password};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5e00afde552de5b987b4d94d86bbcf26", 4611686018427387904L)) {
            return (AbstractPasswordKeyboardDialogFragment.OnDismissListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5e00afde552de5b987b4d94d86bbcf26");
        }
        return new ConfirmPasswordListener(fragment, password);
    }

    @Override // com.meituan.android.paybase.password.AbstractPasswordKeyboardDialogFragment.OnDismissListener
    public final void onDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // This is an instance call: the receiver is this, the flag is false and the array is empty
        // because onDismiss takes no arguments. When the check accepts, the fragment handler below
        // is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c992caf3968376b607c33ff878339c70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c992caf3968376b607c33ff878339c70");
        } else {
            // The fragment is passed explicitly because the handler is static.
            PasswordConfirmDialogFragment.onKeyboardDismissWithPassword(this.fragment, this.password);
        }
    }
}
