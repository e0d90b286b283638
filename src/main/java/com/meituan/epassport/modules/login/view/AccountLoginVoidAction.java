/*
 * Binds an AccountLoginFragment to an RxJava Action1 that forwards each event to the fragment's
 * static onLoginClick. The emitted value is cast to Void. Each method first asks PatchProxy
 * whether a patch replaces it.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginVoidAction implements rx.functions.Action1 {
    // Assigned by the Robust hot-patch runtime; when set, calls are dispatched to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplied once at construction; it is the fragment handed to onLoginClick.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginVoidAction(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 newVoidAction(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginVoidAction.changeQuickRedirect;
        // If patched, the patch's result is cast to Action1 and returned; otherwise a new action
        // wraps the fragment.
        if (PatchProxy.isSupport(params, null, redirect, true, "4d3ea31613b42a20a7ada45c8d5dc3c6", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(params, null, redirect, true, "4d3ea31613b42a20a7ada45c8d5dc3c6");
        }
        return new AccountLoginVoidAction(fragment);
    }

    private static rx.functions.Action1 create(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginVoidAction.changeQuickRedirect;
        // Same construction as newVoidAction, looked up under a separate string constant.
        if (PatchProxy.isSupport(params, null, redirect, true, "d55885930896d601d5a6f575e125786d", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(params, null, redirect, true, "d55885930896d601d5a6f575e125786d");
        }
        return new AccountLoginVoidAction(fragment);
    }

    @Override
    public final void call(Object value) {
        Object[] params = {value};
        ChangeQuickRedirect redirect = AccountLoginVoidAction.changeQuickRedirect;
        // A patch that claims the call stops the handler below from running.
        if (PatchProxy.isSupport(params, this, redirect, false, "a069d6df7c4ac6084a68fa710b2f6af7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a069d6df7c4ac6084a68fa710b2f6af7");
            return;
        }
        // Void has no public instances, so only null casts without error. Any non-null value
        // throws ClassCastException before onLoginClick is reached.
        AccountLoginFragment.onLoginClick(fragment, (Void) value);
    }
}
