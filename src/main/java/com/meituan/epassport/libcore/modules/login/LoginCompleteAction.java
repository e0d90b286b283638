/*
 * Rx Action1 that, for each emitted item, calls EPassportLoginFragment.forgetTenantFor with the
 * fragment captured at construction and the item. Both static factories build a fresh action
 * around the given fragment. Each method first checks Robust's PatchProxy against the shared
 * static changeQuickRedirect. When that check passes, it returns or runs PatchProxy.accessDispatch
 * instead of its own body.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that forwards to EPassportLoginFragment.
 */
public final class LoginCompleteAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment handed to forgetTenantFor on every call; it stays referenced for as long as the
     * action itself lives.
     */
    private final EPassportLoginFragment fragment;

    public LoginCompleteAction(EPassportLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EPassportLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8d10024c3b02d91a7d40d30a4d342bb1", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8d10024c3b02d91a7d40d30a4d342bb1");
        }
        return new LoginCompleteAction(fragment);
    }

    private static Action1 createLater(EPassportLoginFragment ePassportLoginFragment) {
        Object[] objArr = {ePassportLoginFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5f6f01603de1c0c820afbabb6d2e3320", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5f6f01603de1c0c820afbabb6d2e3320");
        }
        return new LoginCompleteAction(ePassportLoginFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported redirect receives only the item, and forgetTenantFor is then skipped for
        // that call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef75805e871cee6b0aa780064e17886f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef75805e871cee6b0aa780064e17886f");
        } else {
            // The item is cast to Void, whose only value is null, so any non-null item ends in a
            // ClassCastException before the fragment is reached.
            EPassportLoginFragment.forgetTenantFor(fragment, (Void) obj);
        }
    }
}
