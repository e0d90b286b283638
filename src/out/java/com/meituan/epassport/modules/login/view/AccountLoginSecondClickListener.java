/*
 * Click handler that keeps one AccountLoginFragment and, on each click, passes that fragment and
 * the clicked view to the static AccountLoginFragment.onClearUsernameClick. Instances come from
 * the public constructor or from the two static factories. Before running its own body, each
 * method asks PatchProxy whether a redirect is registered in changeQuickRedirect; if one is, it
 * returns the dispatched result instead.
 */
package com.meituan.epassport.modules.login.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed on unchanged by onClick, so a null here reaches the
     * fragment method as null.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginSecondClickListener(final AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener createListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "2e1fc4b125dc609727e1846fe702c1e5", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "2e1fc4b125dc609727e1846fe702c1e5");
        }
        return new AccountLoginSecondClickListener(fragment);
    }

    /**
     * Builds a new listener on every call, just as createListener does; nothing is cached or
     * reused.
     */
    private static View.OnClickListener createSharedListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "52e68a2144ed7ac9b6403a1095301a4f", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "52e68a2144ed7ac9b6403a1095301a4f");
        }
        return new AccountLoginSecondClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "661160cd95816b40b2cd58eb52d6369b", 4611686018427387906L))
        {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "661160cd95816b40b2cd58eb52d6369b");
            return;
        }
        AccountLoginFragment.onClearUsernameClick(this.fragment, view);
    }
}
