/*
 * Click handler that keeps one AccountLoginFragment and, on each click, passes that fragment and
 * the clicked view to the static AccountLoginFragment.onEyeClick. Instances come from the public
 * constructor or from the two static factories. Before running its own body, each method asks
 * PatchProxy whether a redirect is registered in changeQuickRedirect; if one is, it returns the
 * dispatched result instead.
 */
package com.meituan.epassport.modules.login.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginFourthClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed on unchanged by onClick, so a null here reaches the
     * fragment method as null.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginFourthClickListener(final AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener createListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "da5c38b04361a4f07f37a6ef7b1540b1", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "da5c38b04361a4f07f37a6ef7b1540b1");
        }
        return new AccountLoginFourthClickListener(fragment);
    }

    /**
     * Builds a new listener on every call, just as createListener does; nothing is cached or
     * reused.
     */
    private static View.OnClickListener createSharedListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "bc46b38b593c61d3eeca958c686ffc1c", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "bc46b38b593c61d3eeca958c686ffc1c");
        }
        return new AccountLoginFourthClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d55c50094a1f509451908891961d0124", 4611686018427387906L))
        {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d55c50094a1f509451908891961d0124");
            return;
        }
        AccountLoginFragment.onEyeClick(this.fragment, view);
    }
}
