/*
 * Click handler that keeps one AccountLoginFragment and, on each click, passes that fragment and
 * the clicked view to the static AccountLoginFragment.onClearPasswordClick. Instances come from
 * the public constructor or from the two static factories. Before running its own body, each
 * method asks PatchProxy whether a redirect is registered in changeQuickRedirect; if one is, it
 * returns the dispatched result instead.
 */
package com.meituan.epassport.modules.login.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginThirdClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed on unchanged by onClick, so a null here reaches the
     * fragment method as null.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginThirdClickListener(final AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener createListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "dc782349f2871846b906fd7314451282", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "dc782349f2871846b906fd7314451282");
        }
        return new AccountLoginThirdClickListener(fragment);
    }

    /**
     * Builds a new listener on every call, just as createListener does; nothing is cached or
     * reused.
     */
    private static View.OnClickListener createSharedListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "e82c5ccd2f87786f190b9f0098d73a01", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "e82c5ccd2f87786f190b9f0098d73a01");
        }
        return new AccountLoginThirdClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a858981b26cf7fba9d47bc391a4fd221", 4611686018427387906L))
        {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a858981b26cf7fba9d47bc391a4fd221");
            return;
        }
        AccountLoginFragment.onClearPasswordClick(this.fragment, view);
    }
}
