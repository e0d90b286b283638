/*
 * Connects SafePasswordView input events to PasswordConfirmDialogFragment.onPasswordEntered,
 * mirroring the page listener but for the dialog form of the password screen. create wraps the
 * fragment after asking PatchProxy whether to dispatch instead. onInput repeats that check before
 * it calls the fragment. Only the fragment reference is stored.
 */
package com.meituan.android.paybase.password.verifypassword;

import com.meituan.android.paybase.widgets.password.SafePasswordView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordInputListener implements SafePasswordView.OnInputListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Called directly in onInput, so a null here throws NullPointerException unless the call is
     * dispatched.
     */
    private final PasswordConfirmDialogFragment fragment;

    public PasswordInputListener(PasswordConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static SafePasswordView.OnInputListener create(PasswordConfirmDialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // An accepted static check returns the dispatched listener and skips construction.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4b5ae23b2ad03ce72873f47c5ef70143", 4611686018427387904L)) {
            return (SafePasswordView.OnInputListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4b5ae23b2ad03ce72873f47c5ef70143");
        }
        return new PasswordInputListener(fragment);
    }

    /**
     * Same construction as create, private, with a separate dispatch key.
     */
    private static SafePasswordView.OnInputListener newInstance(PasswordConfirmDialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "152785405b306ee84a1df66e6b28f160", 4611686018427387904L)) {
            return (SafePasswordView.OnInputListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "152785405b306ee84a1df66e6b28f160");
        }
        return new PasswordInputListener(fragment);
    }

    @Override // com.meituan.android.paybase.widgets.password.SafePasswordView.OnInputListener
    public final void onInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // An instance check with no arguments; when it accepts, the fragment is not notified by
        // this method.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5554a95e818b11ed83ac7aa4931f2dec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5554a95e818b11ed83ac7aa4931f2dec");
        } else {
            this.fragment.onPasswordEntered();
        }
    }
}
