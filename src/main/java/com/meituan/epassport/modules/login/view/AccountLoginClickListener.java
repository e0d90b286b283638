/*
 * Adapts an AccountLoginFragment into a View.OnClickListener. A factory builds one listener per
 * fragment, and each click is passed to the fragment's static onPasswordHintClick along with the
 * clicked view. Every method first asks PatchProxy whether a patch takes over the call; if one
 * does, its result replaces the method body.
 */
package com.meituan.epassport.modules.login.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginClickListener implements View.OnClickListener {
    // Assigned by the Robust hot-patch runtime; when set, calls are dispatched to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed back to the fragment's static handler on every click.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginClickListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener newAccountClickListener(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginClickListener.changeQuickRedirect;
        // As a static method it passes null as the receiver and true as the flag. A patch result
        // is cast to View.OnClickListener and returned; otherwise a new listener wraps the given
        // fragment.
        if (PatchProxy.isSupport(params, null, redirect, true, "415251d35b6992552736d57d08891523", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(params, null, redirect, true,
                    "415251d35b6992552736d57d08891523");
        }
        return new AccountLoginClickListener(fragment);
    }

    private static View.OnClickListener create(AccountLoginFragment fragment) {
        Object[] params = {fragment};
        ChangeQuickRedirect redirect = AccountLoginClickListener.changeQuickRedirect;
        // Same steps as newAccountClickListener but with its own string constant for the patch
        // lookup. Both fall back to building a listener around the fragment.
        if (PatchProxy.isSupport(params, null, redirect, true, "bbe27a91a08b09f7f178165f4cb28aa4", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(params, null, redirect, true,
                    "bbe27a91a08b09f7f178165f4cb28aa4");
        }
        return new AccountLoginClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = AccountLoginClickListener.changeQuickRedirect;
        // As an instance method it passes this and false. If a patch claims the click, the
        // fragment handler below is skipped.
        if (PatchProxy.isSupport(params, this, redirect, false, "50e415466b70a22ef38b35261ebc7fc2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "50e415466b70a22ef38b35261ebc7fc2");
            return;
        }
        // Calls the fragment's static method rather than an instance method, so the stored
        // fragment is passed explicitly along with the view.
        AccountLoginFragment.onPasswordHintClick(fragment, view);
    }
}
