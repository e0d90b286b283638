/*
 * Rx Action1 that hands each emitted item to EPassportLoginFragment.showBottomDialogFor along with
 * the fragment captured at construction. Both static factories wrap the given fragment in a new
 * action. Each method first consults Robust's PatchProxy through the shared static
 * changeQuickRedirect. When PatchProxy.isSupport accepts, the call goes to
 * PatchProxy.accessDispatch and the local body does not run.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that forwards to EPassportLoginFragment.
 */
public final class LoginFailureAction2 implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment on which showBottomDialogFor acts for every item; the same instance is used on
     * every call.
     */
    private final EPassportLoginFragment fragment;

    public LoginFailureAction2(EPassportLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EPassportLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b6474e1df60390ea0c56befc96d5754b", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b6474e1df60390ea0c56befc96d5754b");
        }
        return new LoginFailureAction2(fragment);
    }

    private static Action1 createLater(EPassportLoginFragment ePassportLoginFragment) {
        Object[] objArr = {ePassportLoginFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "506a65c491f2ca39250aaaa8e3880c4a", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "506a65c491f2ca39250aaaa8e3880c4a");
        }
        return new LoginFailureAction2(ePassportLoginFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With a supported redirect the item is dispatched alone and showBottomDialogFor is not
        // reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "469d2af19156e5bf9233123cdc941218", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "469d2af19156e5bf9233123cdc941218");
        } else {
            // Void has no value but null, so a non-null item fails this cast with
            // ClassCastException before the fragment call.
            EPassportLoginFragment.showBottomDialogFor(fragment, (Void) obj);
        }
    }
}
