/*
 * Forwards SafePasswordView input events to PasswordConfirmPageFragment.onPasswordEntered. Here
 * that method is called on the fragment instance, not through a static handler. create builds the
 * listener after a PatchProxy check, and onInput runs the same check before calling the fragment.
 * The fragment reference is the only state.
 */
package com.meituan.android.paybase.password.verifypassword;

import com.meituan.android.paybase.widgets.password.SafePasswordView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PagePasswordListener implements SafePasswordView.OnInputListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must be non-null when onInput runs without dispatch, because onPasswordEntered is invoked on
     * it directly and a null would throw NullPointerException.
     */
    private final PasswordConfirmPageFragment fragment;

    public PagePasswordListener(PasswordConfirmPageFragment fragment) {
        this.fragment = fragment;
    }

    public static SafePasswordView.OnInputListener create(PasswordConfirmPageFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the static check accepts, the dispatched result is cast to OnInputListener and
        // returned, and the constructor is not reached.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2b1e668e89b1e8afac199c029d2f3405", 4611686018427387904L)) {
            return (SafePasswordView.OnInputListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2b1e668e89b1e8afac199c029d2f3405");
        }
        return new PagePasswordListener(fragment);
    }

    /**
     * Private twin of create with its own dispatch key.
     */
    private static SafePasswordView.OnInputListener newInstance(PasswordConfirmPageFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cc4f10b27ab7893e0d789612c9eca904", 4611686018427387904L)) {
            return (SafePasswordView.OnInputListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cc4f10b27ab7893e0d789612c9eca904");
        }
        return new PagePasswordListener(fragment);
    }

    @Override // com.meituan.android.paybase.widgets.password.SafePasswordView.OnInputListener
    public final void onInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // An empty argument array matches onInput's empty signature. An accepted check skips the
        // fragment call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da4aa3d4b561a46792d4a7f3ce8d74c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da4aa3d4b561a46792d4a7f3ce8d74c4");
        } else {
            this.fragment.onPasswordEntered();
        }
    }
}
