/*
 * Click handler that keeps one AccountLoginFragment and, on each click, passes that fragment and
 * the clicked view to the static AccountLoginFragment.onUsernameHintClick. Instances come from the
 * public constructor or from the two static factories. Before running its own body, each method
 * asks PatchProxy whether a redirect is registered in changeQuickRedirect; if one is, it returns
 * the dispatched result instead.
 */
package com.meituan.epassport.modules.login.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginFifthClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed on unchanged by onClick, so a null here reaches the
     * fragment method as null.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginFifthClickListener(final AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener createListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "b492669d50d8f5747c7fb391efde098d", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "b492669d50d8f5747c7fb391efde098d");
        }
        return new AccountLoginFifthClickListener(fragment);
    }

    /**
     * Builds a new listener on every call, just as createListener does; nothing is cached or
     * reused.
     */
    private static View.OnClickListener createSharedListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "01fa45eb7f844b70abf8109af4a092b4", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "01fa45eb7f844b70abf8109af4a092b4");
        }
        return new AccountLoginFifthClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9a84a6d82bf438f336dfcabf788c58aa", 4611686018427387906L))
        {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9a84a6d82bf438f336dfcabf788c58aa");
            return;
        }
        AccountLoginFragment.onUsernameHintClick(this.fragment, view);
    }
}
