/*
 * Applies each emitted Boolean to the fragment's login button, enabling it on true and disabling
 * it on false. The Object overload serves Action1 and the Boolean overload serves typed callers.
 * Both share one PatchProxy key, so a registered replacement takes over both paths together.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class EnabledApplier implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public EnabledApplier(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final void call(Object obj) {
        Boolean bool = (Boolean) obj;
        Object[] objArr = new Object[]{bool};
        ChangeQuickRedirect changeQuickRedirect = EnabledApplier.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c827a21fd8683179c010d9bc5a8e62a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c827a21fd8683179c010d9bc5a8e62a");
        } else {
            // setEnabled takes a primitive boolean, so a null emission throws NullPointerException
            // on unboxing and the button state is left as it was.
            AccountLoginFragment.getLoginButton(fragment).setEnabled(bool);
        }
    }

    /**
     * Typed overload that sets the same enabled state, with the same failure on null.
     */
    public final void call(Boolean bool) {
        Object[] objArr = new Object[]{bool};
        ChangeQuickRedirect changeQuickRedirect = EnabledApplier.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c827a21fd8683179c010d9bc5a8e62a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c827a21fd8683179c010d9bc5a8e62a");
        } else {
            AccountLoginFragment.getLoginButton(fragment).setEnabled(bool);
        }
    }
}
