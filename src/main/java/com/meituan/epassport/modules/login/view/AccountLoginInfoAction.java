/*
 * Wraps an AccountLoginFragment as an RxJava Action1 so that each emitted value is handed to the
 * fragment's static performLogin. Factories build one action per fragment. Before running its own
 * body, each method checks PatchProxy for a patch that replaces it.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginInfoAction implements rx.functions.Action1 {
    // Assigned by the Robust hot-patch runtime; when set, calls are dispatched to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only instance state. It is supplied at construction and passed to performLogin on every
     * emission.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginInfoAction(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 newLoginInfoAction(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginInfoAction.changeQuickRedirect;
        // With a patch present, the patched result is cast to Action1 and returned in place of a
        // new instance.
        if (PatchProxy.isSupport(params, null, redirect, true, "b24916271b7ab783a9df11c235a5ca9e", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(params, null, redirect, true, "b24916271b7ab783a9df11c235a5ca9e");
        }
        return new AccountLoginInfoAction(fragment);
    }

    private static rx.functions.Action1 create(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginInfoAction.changeQuickRedirect;
        // Mirrors newLoginInfoAction with a different string constant. Without a patch, both
        // return a new action bound to the fragment.
        if (PatchProxy.isSupport(params, null, redirect, true, "10523082c57423fea8f9128aa1766bda", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(params, null, redirect, true, "10523082c57423fea8f9128aa1766bda");
        }
        return new AccountLoginInfoAction(fragment);
    }

    @Override
    public final void call(Object value) {
        Object[] params = {value};
        ChangeQuickRedirect redirect = AccountLoginInfoAction.changeQuickRedirect;
        // When the patch handles the call, this method returns without touching the fragment.
        if (PatchProxy.isSupport(params, this, redirect, false, "a4d5e71fa88c130efb41dc693a7d109d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a4d5e71fa88c130efb41dc693a7d109d");
            return;
        }
        // A null value passes through the cast as null. A value of any other type than
        // AccountLoginInfo throws ClassCastException before performLogin runs.
        AccountLoginFragment.performLogin(fragment, (AccountLoginInfo) value);
    }
}
