/*
 * Links an AccountLoginFragment to an RxJava Action1 that passes each event, cast to Void, to the
 * fragment's static onRememberToggle. Factories give each fragment its own callback. Each method
 * defers to a PatchProxy patch when one is present.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginVoidCallback implements rx.functions.Action1 {
    // Assigned by the Robust hot-patch runtime; when set, calls are dispatched to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment passed to onRememberToggle, fixed for the callback's lifetime.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginVoidCallback(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 newVoidCallback(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginVoidCallback.changeQuickRedirect;
        // Static dispatch with a null receiver. A patch result is cast to Action1 and returned;
        // otherwise a new callback is built.
        if (PatchProxy.isSupport(params, null, redirect, true, "bf927b6431f79cc533eb0e57b6066196", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(params, null, redirect, true, "bf927b6431f79cc533eb0e57b6066196");
        }
        return new AccountLoginVoidCallback(fragment);
    }

    private static rx.functions.Action1 create(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginVoidCallback.changeQuickRedirect;
        // Duplicates newVoidCallback's fallback under a distinct string constant.
        if (PatchProxy.isSupport(params, null, redirect, true, "1fdae2b5ba151033fde5cb5a3440a83a", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(params, null, redirect, true, "1fdae2b5ba151033fde5cb5a3440a83a");
        }
        return new AccountLoginVoidCallback(fragment);
    }

    @Override
    public final void call(Object value) {
        Object[] params = {value};
        ChangeQuickRedirect redirect = AccountLoginVoidCallback.changeQuickRedirect;
        // When the patch takes the event, the fragment is never called.
        if (PatchProxy.isSupport(params, this, redirect, false, "0389566a1189c2cf892ea77e92c6c54d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0389566a1189c2cf892ea77e92c6c54d");
            return;
        }
        // Only null survives the cast to Void. Any other emitted object throws ClassCastException
        // before onRememberToggle runs.
        AccountLoginFragment.onRememberToggle(fragment, (Void) value);
    }
}
