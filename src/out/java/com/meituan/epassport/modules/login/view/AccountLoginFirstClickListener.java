/*
 * Click handler that keeps one AccountLoginFragment and, on each click, passes that fragment and
 * the clicked view to the static AccountLoginFragment.onTenantHintClick. Instances come from the
 * public constructor or from the two static factories. Before running its own body, each method
 * asks PatchProxy whether a redirect is registered in changeQuickRedirect; if one is, it returns
 * the dispatched result instead.
 */
package com.meituan.epassport.modules.login.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountLoginFirstClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed on unchanged by onClick, so a null here reaches the
     * fragment method as null.
     */
    private final AccountLoginFragment fragment;

    public AccountLoginFirstClickListener(final AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener createListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "a2c0da3b58610cb08e96c36f6c67eb2c", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "a2c0da3b58610cb08e96c36f6c67eb2c");
        }
        return new AccountLoginFirstClickListener(fragment);
    }

    /**
     * Builds a new listener on every call, just as createListener does; nothing is cached or
     * reused.
     */
    private static View.OnClickListener createSharedListener(final AccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "a73b370b28ee98a2de36070a3c0160b4", 4611686018427387904L))
        {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "a73b370b28ee98a2de36070a3c0160b4");
        }
        return new AccountLoginFirstClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a9b82d0e466da063daa0084ca15322f4", 4611686018427387906L))
        {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a9b82d0e466da063daa0084ca15322f4");
            return;
        }
        AccountLoginFragment.onTenantHintClick(this.fragment, view);
    }
}
