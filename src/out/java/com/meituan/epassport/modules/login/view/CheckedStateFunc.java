/*
 * Maps each Void event, such as a click, to the current checked state of the fragment's check box.
 * The state is read at the moment the event arrives rather than carried in the event, so each
 * emission reflects the box as it is then. The Object and Void overloads behave alike and share
 * one PatchProxy key.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CheckedStateFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public CheckedStateFunc(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{(Void) obj};
        ChangeQuickRedirect changeQuickRedirect = CheckedStateFunc.changeQuickRedirect;
        // The Void argument is never read, and isChecked is queried again on every call, so a
        // later toggle shows up in the next emission.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eea36986286670d0c1ada8fc61c08bdb", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eea36986286670d0c1ada8fc61c08bdb") : Boolean.valueOf(AccountLoginFragment.getCheckBox(fragment).isChecked());
    }

    /**
     * Typed overload for callers with a Void argument. It returns the same live checked state.
     */
    public final Boolean call(Void v) {
        Object[] objArr = new Object[]{v};
        ChangeQuickRedirect changeQuickRedirect = CheckedStateFunc.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eea36986286670d0c1ada8fc61c08bdb", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eea36986286670d0c1ada8fc61c08bdb") : Boolean.valueOf(AccountLoginFragment.getCheckBox(fragment).isChecked());
    }
}
