/*
 * Turns an AccountLoginFragment into an RxJava Func1 whose output is whatever the fragment's
 * static isInputValid returns for an AccountLoginInfo input. A factory pairs one function with one
 * fragment. Each method lets a PatchProxy patch supply the result before falling back to its own
 * body.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class AccountLoginInfoFunc implements Func1 {
    // Assigned by the Robust hot-patch runtime; when set, calls are dispatched to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and passed to isInputValid on each call.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginInfoFunc(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 newLoginInfoFunc(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginInfoFunc.changeQuickRedirect;
        // Static path, so null is the receiver. A patch's return value is cast to Func1 and used
        // instead of a fresh instance.
        if (PatchProxy.isSupport(params, null, redirect, true, "cea70b8793c1f87a3c165a859353c8ec", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(params, null, redirect, true, "cea70b8793c1f87a3c165a859353c8ec");
        }
        return new AccountLoginInfoFunc(fragment);
    }

    private static Func1 create(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginInfoFunc.changeQuickRedirect;
        // Identical fallback to newLoginInfoFunc, keyed by its own string constant.
        if (PatchProxy.isSupport(params, null, redirect, true, "4d2043f23dd3d14bd8842cce5ab29780", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(params, null, redirect, true, "4d2043f23dd3d14bd8842cce5ab29780");
        }
        return new AccountLoginInfoFunc(fragment);
    }

    @Override
    public final Object call(Object value) {
        Object[] params = {value};
        ChangeQuickRedirect redirect = AccountLoginInfoFunc.changeQuickRedirect;
        // Unlike the Action1 wrappers, the patch's result is returned as this function's output,
        // so a patch decides the value seen downstream.
        if (PatchProxy.isSupport(params, this, redirect, false, "5b44fe6b7323b45b3ecdc84d91b5afbf", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(params, this, redirect, false, "5b44fe6b7323b45b3ecdc84d91b5afbf");
        }
        // The input must be an AccountLoginInfo or null; any other type fails the cast with
        // ClassCastException.
        return AccountLoginFragment.isInputValid(fragment, (AccountLoginInfo) value);
    }
}
