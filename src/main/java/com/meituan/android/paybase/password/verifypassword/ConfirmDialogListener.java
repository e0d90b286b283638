/*
 * Routes the password keyboard dialog's dismiss callback to the static
 * PasswordConfirmDialogFragment.onKeyboardDismiss, handing it the fragment captured at
 * construction. Callers get an instance from create. create first asks PatchProxy whether to
 * dispatch the call elsewhere, and otherwise wraps the fragment. The fragment reference is the
 * listener's only per-instance state.
 */
package com.meituan.android.paybase.password.verifypassword;

import com.meituan.android.paybase.password.AbstractPasswordKeyboardDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmDialogListener implements AbstractPasswordKeyboardDialogFragment.OnDismissListener {

    /**
     * Shared by every instance and both factories, and passed to PatchProxy.isSupport at the start
     * of each method.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final, so each dismiss reaches the same fragment that was supplied at creation. A null is
     * forwarded unchanged to onKeyboardDismiss.
     */
    private final PasswordConfirmDialogFragment fragment;

    public ConfirmDialogListener(PasswordConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static AbstractPasswordKeyboardDialogFragment.OnDismissListener create(PasswordConfirmDialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // For this static call (null receiver, true flag), an accepted check returns the cast
        // result of accessDispatch and no listener is built here.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "41f64eb06c18e46dd46c19bc0d7e3b54", 4611686018427387904L)) {
            return (AbstractPasswordKeyboardDialogFragment.OnDismissListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "41f64eb06c18e46dd46c19bc0d7e3b54");
        }
        return new ConfirmDialogListener(fragment);
    }

    /**
     * Builds the same listener as create but is private and uses its own dispatch key, so dispatch
     * for create does not govern it.
     */
    private static AbstractPasswordKeyboardDialogFragment.OnDismissListener newInstance(PasswordConfirmDialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "69bc7a6021144595b342264f1d4638cf", 4611686018427387904L)) {
            return (AbstractPasswordKeyboardDialogFragment.OnDismissListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "69bc7a6021144595b342264f1d4638cf");
        }
        return new ConfirmDialogListener(fragment);
    }

    @Override // com.meituan.android.paybase.password.AbstractPasswordKeyboardDialogFragment.OnDismissListener
    public final void onDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac4cd775f9510752b71805c7ede940d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac4cd775f9510752b71805c7ede940d6");
        } else {
            // The handler is static, so the fragment is passed as an argument instead of being the
            // receiver.
            PasswordConfirmDialogFragment.onKeyboardDismiss(this.fragment);
        }
    }
}
